/*
 * Click listener that forwards a row's position and an int flag, both fixed when the listener is
 * built, to the list adapter's attentionListener through onAttentionClick.
 */
package app.ui.adapter;

import android.view.View;

public final class PositionClickListener2 implements View.OnClickListener {
    public final ListAdapter.ListOwner holder;
    public final int position;
    public final int flag;

    public PositionClickListener2(ListAdapter.ListOwner holder, int position, int flag) {
        this.holder = holder;
        this.position = position;
        this.flag = flag;
    }

    @Override
    public final void onClick(View view) {
        ListAdapter.ListOwner holder = this.holder;
        int position = this.position;
        int flag = this.flag;
        // The flag goes through unchanged, and the receiver decides what it means. A null
        // attentionListener ignores the click.
        ListAdapter.ItemClickListener itemClickListener = holder.this$0$.attentionListener;
        if (itemClickListener != null) {
            itemClickListener.onAttentionClick(position, flag);
        }
    }
}
