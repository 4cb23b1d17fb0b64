/*
 * Passes a tap in a sub-comment row to the comment adapter's action listener, with the parent
 * comment, action code 2 and a true flag. The listener is reached through the holder's reply
 * adapter and then its comment adapter, and is cast to CommentReplyListener.
 */
package app.ui.adapter;

import android.view.View;

import app.ui.callback.CommentReplyListener;

import com.zenlavel.yunjiwan.entity.CommentEntity;

public final class CommentTypeClickListener implements View.OnClickListener {
    public final CommentAdapter.SubCommentAdapter.SubCommentHolder holder;
    public final int position;
    public final CommentEntity.ParentBean parent;

    public CommentTypeClickListener(CommentAdapter.SubCommentAdapter.SubCommentHolder holder, int position, CommentEntity.ParentBean parent) {
        this.holder = holder;
        this.position = position;
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        // Nothing to do when the type is already 2
        if (2 != position) {
            CommentAdapter.CommentActionListener listener = holder.getReplyAdapter().getCommentAdapter().actionListener;
            if (listener != null) {
                ((CommentReplyListener) listener).onCommentAction(parent, 2, true);
            }
        }
    }
}
