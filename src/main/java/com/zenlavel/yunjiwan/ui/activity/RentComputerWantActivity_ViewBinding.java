/*
 * Wires RentComputerWantActivity's four view fields to views found by id in the given root, and
 * fails at once if any of them is missing. unbind nulls those fields and drops the activity
 * reference.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

public class RentComputerWantActivity_ViewBinding implements Unbinder {
    public RentComputerWantActivity activity;

    public RentComputerWantActivity_ViewBinding(RentComputerWantActivity activity, View source) {
        this.activity = activity;
        activity.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        activity.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
        activity.rv_item = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", WrapRecyclerView.class);
        // The rl_loan_refresh view is bound to the mRefreshLayout field, so the field name and the
        // layout id differ.
        activity.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_loan_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RentComputerWantActivity activity = this.activity;
        // A second unbind finds the reference already cleared and throws instead of silently
        // nulling the fields again.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
        }
        activity.titlebar = null;
        activity.iv_add = null;
        activity.rv_item = null;
        activity.mRefreshLayout = null;
    }
}
