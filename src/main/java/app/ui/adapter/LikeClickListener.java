/*
 * Click listener for a comment's like area. It captures the holder, the like state and the entity
 * at bind time, and each click passes them to CommentHolder.onLikeClick.
 */
package app.ui.adapter;

import android.view.View;

import com.zenlavel.yunjiwan.entity.CommentEntity;

public final class LikeClickListener implements View.OnClickListener {

    public final CommentAdapter.CommentHolder holder;
    public final int likeState;
    public final CommentEntity entity;

    public LikeClickListener(CommentAdapter.CommentHolder holder, int likeState, CommentEntity entity) {
        this.holder = holder;
        this.likeState = likeState;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        holder.onLikeClick(likeState, entity);
    }
}
