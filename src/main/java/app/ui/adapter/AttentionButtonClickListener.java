package app.ui.adapter;

import android.view.View;

/**
 * Follow button of a follow/fan row: hands the row's position and user id to the adapter's
 * attention listener.
 */
public final class AttentionButtonClickListener implements View.OnClickListener {
    public final AttentionFansAdapter.AttentionFansViewHolder holder;
    public final int position;
    public final int userId;

    public AttentionButtonClickListener(AttentionFansAdapter.AttentionFansViewHolder holder, int position, int userId) {
        this.holder = holder;
        this.position = position;
        this.userId = userId;
    }

    @Override
    public void onClick(View view) {
        AttentionFansAdapter.AttentionListener listener = ((AttentionFansAdapter) holder.getBindingAdapter()).attentionListener;
        if (listener != null) {
            listener.onAttentionClick(position, userId);
        }
    }
}
