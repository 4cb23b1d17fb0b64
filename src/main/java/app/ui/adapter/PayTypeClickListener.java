package app.ui.adapter;

import android.view.View;

/**
 * Hands the tapped row's position (as bound) to the pay type list's listener.
 */
public final class PayTypeClickListener implements View.OnClickListener {
    public final PayTypeAdapter.PayTypeViewHolder holder;
    public final int position;

    public PayTypeClickListener(PayTypeAdapter.PayTypeViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PayTypeAdapter.PayTypeListener listener = holder.adapter.listener;
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }
}
