/*
 * Passes the tapped row's position to CloudCoinBuyAdapter2's select listener.
 */
package app.ui.adapter;

import android.view.View;

public final class PositionClickListener3 implements View.OnClickListener {
    public final CloudCoinBuyAdapter2.CloudCoinViewHolder holder;
    public final int position;

    public PositionClickListener3(CloudCoinBuyAdapter2.CloudCoinViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The position was captured at bind time, and a null listener ignores the tap.
        CloudCoinBuyAdapter2.CloudCoinSelectListener cloudCoinSelectListener = this.holder.adapter.listener;
        if (cloudCoinSelectListener != null) {
            cloudCoinSelectListener.onSelect(this.position);
        }
    }
}
