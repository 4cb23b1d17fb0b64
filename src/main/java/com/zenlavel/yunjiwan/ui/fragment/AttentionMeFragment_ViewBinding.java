/*
 * Fills AttentionMeFragment's refresh layout, list and status layout fields from views found by id
 * under source, and sets them back to null in unbind, after which the binding holds no fragment.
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

public class AttentionMeFragment_ViewBinding implements Unbinder {
    public AttentionMeFragment target;

    @UiThread
    public AttentionMeFragment_ViewBinding(AttentionMeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or of another type, so the layout
        // must contain all three ids.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'mRecyclerView'", WrapRecyclerView.class);
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttentionMeFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.statusLayout = null;
    }
}
