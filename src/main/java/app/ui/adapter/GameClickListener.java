/*
 * Reports a tap on a game inside the home list to HomeAdapter's itemSelectListener, passing the
 * game bean with true. Group taps pass false instead.
 */
package app.ui.adapter;

import android.view.View;

import com.zenlavel.yunjiwan.entity.HomeDataEntity;

import app.ui.callback2.HomeItemSelectListener;

public final class GameClickListener implements View.OnClickListener {

    public final HomeAdapter.GameAdapter.GameHolder holder;

    public final HomeDataEntity.ListBean.GameBean gameBean;

    public GameClickListener(HomeAdapter.GameAdapter.GameHolder gameHolder, HomeDataEntity.ListBean.GameBean gameBean) {
        this.holder = gameHolder;
        this.gameBean = gameBean;
    }

    @Override
    public final void onClick(View view) {
        // The holder reaches the home adapter through its game adapter, and a null listener makes
        // the tap a no-op.
        HomeAdapter.HomeCallback itemSelectListener = this.holder.gameAdapter.homeAdapter.itemSelectListener;
        if (itemSelectListener != null) {
            ((HomeItemSelectListener) itemSelectListener).onItemSelected(this.gameBean, true);
        }
    }
}
