/*
 * Turns a tap on a row of the want list into opening the rent-computer screen for that row's item.
 */
package app.common.core.ui.activity;

import com.zenlavel.yunjiwan.ui.activity.RentComputerActivity;
import com.zenlavel.yunjiwan.ui.activity.RentComputerWantActivity;
import com.zenlavel.yunjiwan.ui.adapter.RentComputerWantAdapter;

/**
 * 我出租的电脑里点了一台：打开它的编辑页。
 */
public class RentComputerWantItemListener implements RentComputerWantAdapter.OnWantItemListener {

    public final RentComputerWantActivity activity;

    public RentComputerWantItemListener(RentComputerWantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // The item is looked up by position in the activity's adapter when the tap happens, and
        // its numeric id is converted to a string before it is passed on.
        RentComputerActivity.start(activity, String.valueOf(activity.adapter.getItem(position).getId()));
    }
}
