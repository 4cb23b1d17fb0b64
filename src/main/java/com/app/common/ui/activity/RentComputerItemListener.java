/*
 * Opens the order page for the tapped rental computer, passing the computer's id as text under
 * "goodsId".
 */
package com.app.common.ui.activity;

import android.content.Intent;

import com.zenlavel.yunjiwan.ui.activity.RentComputerListActivity;
import com.zenlavel.yunjiwan.ui.activity.RentSureOrderActivity;
import com.zenlavel.yunjiwan.ui.adapter.RentComputerListAdapter;

/**
 * 可租电脑列表里点了一台：打开它的下单页（"goodsId"）。
 */
public class RentComputerItemListener implements RentComputerListAdapter.OnRentItemListener {

    public final RentComputerListActivity activity;

    public RentComputerItemListener(RentComputerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, RentSureOrderActivity.class);
        // position indexes the adapter's current rows, so it must come from the same data set; an
        // id of 42 goes out as the string "42".
        intent.putExtra("goodsId", String.valueOf(activity.adapter.getItem(position).getId()));
        activity.startActivity(intent);
    }
}
