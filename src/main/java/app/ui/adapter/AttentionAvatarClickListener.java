package app.ui.adapter;

import android.view.View;

/**
 * Avatar tap on a follow/fan row: hands the row's user id to the adapter's item click listener.
 */
public final class AttentionAvatarClickListener implements View.OnClickListener {
    public final AttentionFansAdapter.AttentionFansViewHolder holder;
    public final int userId;

    public AttentionAvatarClickListener(AttentionFansAdapter.AttentionFansViewHolder holder, int userId) {
        this.holder = holder;
        this.userId = userId;
    }

    @Override
    public void onClick(View view) {
        AttentionFansAdapter.ItemClickListener listener = ((AttentionFansAdapter) holder.getBindingAdapter()).itemClickListener;
        if (listener != null) {
            listener.onItemClick(userId);
        }
    }
}
