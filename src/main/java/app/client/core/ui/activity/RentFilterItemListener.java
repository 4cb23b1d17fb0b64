/*
 * Links a tap on a spec cell to the order screen: choose marks the tapped entity before
 * updatePrice is called.
 */
package app.client.core.ui.activity;

import com.zenlavel.yunjiwan.ui.activity.RentSureOrderActivity;

import app.client.core.ui.adapter.RentComputerFilterAdapter;

/**
 * 下单页选了一种起租规格：只选中它，按它的单价重算实付。
 */
public class RentFilterItemListener implements RentComputerFilterAdapter.OnFilterItemListener {

    public final RentSureOrderActivity activity;

    public RentFilterItemListener(RentSureOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // An adapter position of -1 (NO_POSITION) matches no cell, so every cell is left unchosen.
        activity.adapter.choose(position);
        activity.updatePrice();
    }
}
