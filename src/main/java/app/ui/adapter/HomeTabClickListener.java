/*
 * Click handler created with a home row's holder and position. At click time it reads the home
 * adapter's listener and, when one is set, requires it to be a NoOpSelectionListener; any other
 * implementation makes the cast throw ClassCastException.
 */
package app.ui.adapter;

import android.view.View;

import com.zenlavel.yunjiwan.ui.fragment.HomeFragment;

import app.ui.callback2.NoOpSelectionListener;

// 首页条目的点击监听器：只转换监听器类型并读取 HomeFragment 的静态状态
public final class HomeTabClickListener implements View.OnClickListener {
    public final HomeAdapter.HomeItemHolder owner;
    public final int position;

    public HomeTabClickListener(HomeAdapter.HomeItemHolder owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        HomeAdapter.HomeListener fn = owner.homeAdapter.listener;
        if (fn != null) {
            NoOpSelectionListener listener = (NoOpSelectionListener) fn;
            int state = HomeFragment.DEFAULT_VALUE;
        }
    }
}
