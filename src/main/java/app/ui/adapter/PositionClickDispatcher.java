/*
 * Click listener that reports a row's bound position to the owning list adapter's
 * itemClickListener through onItemClick.
 */
package app.ui.adapter;

import android.view.View;

public final class PositionClickDispatcher implements View.OnClickListener {
    public final ListAdapter.ListOwner holder;
    public final int position;

    public PositionClickDispatcher(ListAdapter.ListOwner holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ListAdapter.ListOwner holder = this.holder;
        int position = this.position;
        // Read at click time, so a listener set after binding still gets the click. Null ignores
        // it.
        ListAdapter.IndexClickListener indexClickListener = holder.this$0$.itemClickListener;
        if (indexClickListener != null) {
            indexClickListener.onItemClick(position);
        }
    }
}
