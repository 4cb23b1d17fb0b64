/*
 * Click handler for one comment row: when tapped, it passes the comment captured at construction
 * to the adapter's action listener, with action code 3 and false.
 */
package app.ui.adapter;

import android.view.View;

import app.ui.callback.CommentReplyListener;
import com.zenlavel.yunjiwan.entity.CommentEntity;

public final class CommentActionListener implements View.OnClickListener {
	public final CommentAdapter.CommentHolder owner;
	public final CommentEntity comment;

	public CommentActionListener(CommentAdapter.CommentHolder owner, CommentEntity comment) {
		this.owner = owner;
		this.comment = comment;
	}

	@Override
	public final void onClick(View v) {
		CommentAdapter.CommentHolder holder = this.owner;
		CommentEntity comment = this.comment;
		CommentAdapter.CommentActionListener listener = holder.adapter.actionListener;
		// The listener is read from the adapter at click time, and a null listener skips the call.
		// A listener that is not a CommentReplyListener fails the cast with a ClassCastException.
		if (listener != null) {
			((CommentReplyListener) listener).onCommentAction(comment, 3, false);
		}
	}
}
