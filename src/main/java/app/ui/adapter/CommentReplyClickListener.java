/*
 * Passes a tap on a reply to the comment adapter's action listener, with the parent comment,
 * action code 3 and a true flag. The listener is reached through the holder's reply adapter and
 * its comment adapter. It must be a CommentReplyListener for the cast to succeed.
 */
package app.ui.adapter;

import android.view.View;

import app.ui.callback.CommentReplyListener;

import com.zenlavel.yunjiwan.entity.CommentEntity;

public final class CommentReplyClickListener implements View.OnClickListener {
    public final CommentAdapter.SubCommentAdapter.SubCommentHolder holder;
    public final CommentEntity.ParentBean parent;

    public CommentReplyClickListener(CommentAdapter.SubCommentAdapter.SubCommentHolder holder, CommentEntity.ParentBean parent) {
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        CommentAdapter.CommentActionListener listener = holder.getReplyAdapter().getCommentAdapter().actionListener;
        if (listener != null) {
            ((CommentReplyListener) listener).onCommentAction(parent, 3, true);
        }
    }
}
