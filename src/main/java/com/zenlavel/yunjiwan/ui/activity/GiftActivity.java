/*
 * Hosts an empty status layout and a vertical recycler view with scrolling turned off; no adapter
 * or data is attached here.
 */
package com.zenlavel.yunjiwan.ui.activity;

import butterknife.BindView;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import ui.status.StatusHost;

public class GiftActivity extends MActivity implements StatusHost {
    @BindView(R.id.rv_recycleview)
    public WrapRecyclerView mRecyclerView;
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift;
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new WLinearLayoutManager(this.getContext(), WLinearLayoutManager.VERTICAL, false));
        // Only the layout manager is set, so the list has no rows until an adapter is added.
        mRecyclerView.disableScroll();
    }

    /**
     * Gives StatusHost callers the bound status layout.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
}
