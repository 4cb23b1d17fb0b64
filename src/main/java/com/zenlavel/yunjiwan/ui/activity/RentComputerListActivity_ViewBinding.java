/*
 * Binds RentComputerListActivity's view fields to an inflated layout by id and releases them. The
 * constructor resolves each required view with its expected type and writes it into the target.
 * unbind() clears the target reference before nulling the six fields, so a second unbind() throws.
 * The activity's response callbacks check mRefreshLayout for null because unbind() leaves it null.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

public class RentComputerListActivity_ViewBinding implements Unbinder {
    public RentComputerListActivity target;

    public RentComputerListActivity_ViewBinding(RentComputerListActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.ll_lower = Utils.findRequiredViewAsType(source, R.id.ll_lower, "field 'll_lower'", LinearLayout.class);
        target.tv_lower = Utils.findRequiredViewAsType(source, R.id.tv_lower, "field 'tv_lower'", TextView.class);
        target.ll_funnel = Utils.findRequiredViewAsType(source, R.id.ll_funnel, "field 'll_funnel'", LinearLayout.class);
        // The layout must contain tv_funnel as a TextView, since a required lookup throws
        // otherwise.
        TextView view = Utils.findRequiredViewAsType(source, R.id.tv_funnel, "field 'tv_funnel'", TextView.class);
        target.rv_item = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", WrapRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RentComputerListActivity target = this.target;
        // A null target means the first unbind() already cleared the reference, so a repeat call
        // fails here rather than nulling fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titlebar = null;
        target.ll_lower = null;
        target.tv_lower = null;
        target.ll_funnel = null;
        target.rv_item = null;
        target.mRefreshLayout = null;
    }
}
