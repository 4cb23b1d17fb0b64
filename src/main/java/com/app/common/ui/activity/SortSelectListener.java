/*
 * Applies a sort chosen in SortPopup. It stores the sort_str on the activity and shows the label
 * in tv_lower. It then resets to page one, clearing the old rows before loadList(1) so the
 * re-sorted list starts fresh.
 */
package com.app.common.ui.activity;

import com.app.common.widget.popup.SortPopup;
import com.zenlavel.yunjiwan.ui.activity.RentComputerListActivity;

/**
 * 选了一种排序：记下它，标题换成它的名字，从第一页重新加载可租电脑。
 */
public class SortSelectListener implements SortPopup.OnSortListener {

    public final RentComputerListActivity activity;

    public SortSelectListener(RentComputerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String sortStr, String name) {
        activity.sortStr = sortStr;
        activity.tv_lower.setText(name);
        activity.page = 1;
        activity.adapter.clearData();
        activity.loadList(1);
    }
}
