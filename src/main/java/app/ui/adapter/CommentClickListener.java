/*
 * Click handler for a comment row: it reports the captured comment to the adapter's action
 * listener with action code 2 and false, except when the captured position is 2.
 */
package app.ui.adapter;

import android.view.View;

import app.ui.callback.CommentReplyListener;
import com.zenlavel.yunjiwan.entity.CommentEntity;

import java.util.Objects;

public final class CommentClickListener implements View.OnClickListener {
	public final CommentAdapter.CommentHolder owner;
	public final int position;
	public final CommentEntity comment;

	public CommentClickListener(CommentAdapter.CommentHolder owner, int position, CommentEntity comment) {
		this.owner = owner;
		this.position = position;
		this.comment = comment;
	}

	@Override
	public final void onClick(View v) {
		CommentAdapter.CommentHolder holder = this.owner;
		int pos = this.position;
		CommentEntity comment = this.comment;
		// If the listener was built with a null holder, a click throws NullPointerException here,
		// before the position is checked.
		Objects.requireNonNull(holder);
		// The position is the one captured when the listener was built. A row bound at position 2
		// never reaches the listener, while position 3, for example, does.
		if (2 == pos) {
			return;
		}
		CommentAdapter.CommentActionListener listener = holder.adapter.actionListener;
		if (listener != null) {
			((CommentReplyListener) listener).onCommentAction(comment, 2, false);
		}
	}
}
