package app.ui.adapter;

import android.view.View;

import app.ui.callback.CommentReplyListener;

import com.zenlavel.yunjiwan.entity.CommentEntity;

/**
 * Reports the parent comment to the comment listener with type 3 when the reply view is tapped.
 */
public final class CommentReplyClickListener implements View.OnClickListener {
    public final CommentAdapter.CommentViewHolder.CssTextConfig holder;
    public final CommentEntity.ParentBean parent;

    public CommentReplyClickListener(CommentAdapter.CommentViewHolder.CssTextConfig holder, CommentEntity.ParentBean parent) {
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        CommentAdapter.OnCommentListener listener = holder.this$1.this$0.listener;
        // The listener must be a CommentReplyListener, or the cast fails.
        if (listener != null) {
            ((CommentReplyListener) listener).onCommentClick(parent, 3, true);
        }
    }
}
