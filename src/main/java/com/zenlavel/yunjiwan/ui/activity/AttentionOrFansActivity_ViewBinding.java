/*
 * Connects AttentionOrFansActivity's four view fields to views found by id under a root view, and
 * later clears them. The constructor fails with an exception if any id is missing or its view has
 * a different type. unbind may run once; after it, the activity's view fields are null, which is
 * why the activity null-checks the refresh and status layouts.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.StatusLayout;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

public class AttentionOrFansActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks bindings that are already
     * cleared.
     */
    public AttentionOrFansActivity target;

    @UiThread
    public AttentionOrFansActivity_ViewBinding(AttentionOrFansActivity target, View source) {
        this.target = target;

        // The description string is used in the exception message if the view is missing or has
        // the wrong type.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'mRecyclerView'", WrapRecyclerView.class);
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttentionOrFansActivity target = this.target;
        // A second unbind throws here instead of silently clearing fields again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.mRecyclerView = null;
        target.statusLayout = null;
        target.mRefreshLayout = null;
    }
}
