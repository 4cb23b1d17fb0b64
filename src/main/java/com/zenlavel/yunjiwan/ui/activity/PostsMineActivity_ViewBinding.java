/*
 * Finds PostsMineActivity's list, refresh layout and status layout by id, checks each one's type,
 * and stores them in the activity's fields. unbind nulls all three fields, and a second unbind
 * fails because the target has already been cleared.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import butterknife.internal.Utils;

public class PostsMineActivity_ViewBinding implements Unbinder {

    public PostsMineActivity target;

    public PostsMineActivity_ViewBinding(PostsMineActivity target, View source) {
        this.target = target;

        target.rv_circle = Utils.findRequiredViewAsType(source, R.id.rv_circle, "field 'rv_circle'", WrapRecyclerView.class);
        // Throws if the id is missing or the view is not a SmartRefreshLayout. The message names
        // the mRefreshLayout field.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
    }

    @Override
    public void unbind() {
        PostsMineActivity target = this.target;
        // The first unbind nulls target, so any later call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, the activity's view fields are null until the activity is bound again.
        target.rv_circle = null;
        target.mRefreshLayout = null;
        target.statusLayout = null;
    }
}
