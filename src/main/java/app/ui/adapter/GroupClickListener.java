/*
 * Reports a tap on a group inside the home list to HomeAdapter's itemSelectListener, passing the
 * group bean with false. Game taps pass true instead.
 */
package app.ui.adapter;

import android.view.View;

import com.zenlavel.yunjiwan.entity.HomeDataEntity;

import app.ui.callback2.HomeItemSelectListener;

public final class GroupClickListener implements View.OnClickListener {

    public final HomeAdapter.CrowdAdapter.CrowdHolder holder;

    public final HomeDataEntity.GroupBean groupBean;

    public GroupClickListener(HomeAdapter.CrowdAdapter.CrowdHolder crowdHolder, HomeDataEntity.GroupBean groupBean) {
        this.holder = crowdHolder;
        this.groupBean = groupBean;
    }

    @Override
    public final void onClick(View view) {
        // The holder reaches the home adapter through its crowd adapter, and a null listener makes
        // the tap a no-op.
        HomeAdapter.HomeCallback itemSelectListener = this.holder.crowdAdapter.homeAdapter.itemSelectListener;
        if (itemSelectListener != null) {
            ((HomeItemSelectListener) itemSelectListener).onItemSelected(this.groupBean, false);
        }
    }
}
