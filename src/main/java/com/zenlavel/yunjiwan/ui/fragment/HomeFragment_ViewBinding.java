/*
 * Binds the status layout, refresh layout and recycler view fields of a HomeFragment to views
 * found by id in a root view, and nulls them again on unbind.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.StatusLayout;

public class HomeFragment_ViewBinding implements Unbinder {

    public HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", WrapRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // unbind may run only once; it clears target, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.statusLayout = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
