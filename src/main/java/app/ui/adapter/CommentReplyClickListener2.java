/*
 * Handles a tap on a reply row by forwarding that row's parent comment to the comment adapter's
 * action listener, which it reaches through the holder's reply adapter.
 */
package app.ui.adapter;

import android.view.View;

import com.zenlavel.yunjiwan.entity.CommentEntity;

import app.ui.callback.CommentReplyListener;

public final class CommentReplyClickListener2 implements android.view.View.OnClickListener {

    public final CommentAdapter.SubCommentAdapter.SubCommentHolder holder;
    public final int position;
    public final CommentEntity.ParentBean parentBean;

    public CommentReplyClickListener2(CommentAdapter.SubCommentAdapter.SubCommentHolder holder,int position,CommentEntity.ParentBean bean) {
        this.holder = holder;
        this.position = position;
        this.parentBean = bean;
    }

    @Override
    public final void onClick(View view) {
        // Position 1 is ignored. The listener is read at click time and must also implement
        // CommentReplyListener, or the cast fails.
        if (1 != position) {
            CommentAdapter.CommentActionListener listener = holder.getReplyAdapter().getCommentAdapter().actionListener;
            if (listener != null) {
                ((CommentReplyListener) listener).onCommentAction(parentBean, 1, true);
            }
        }
    }
}
