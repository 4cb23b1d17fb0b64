/*
 * Forwards a tap on a payment type row to the adapter's listener as onItemSelected, with the row
 * position fixed when the listener was made. While no listener is set, the tap is ignored.
 */
package app.ui.adapter;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final PayTypeAdapter.PayTypeViewHolder holder;
    public final int position;

    public PositionClickListener(PayTypeAdapter.PayTypeViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        PayTypeAdapter.PayTypeViewHolder holder = this.holder;
        int position = this.position;

        if (holder.adapter.listener != null) {
            holder.adapter.listener.onItemSelected(position);
        }
    }
}
