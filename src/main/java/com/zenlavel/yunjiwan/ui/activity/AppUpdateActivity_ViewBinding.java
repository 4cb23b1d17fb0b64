/*
 * Fills AppUpdateActivity's recycler and status layout fields from a root view and clears them
 * again. The constructor looks up both views by id and assigns them into the activity's public
 * fields. unbind nulls them and throws if called a second time.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import butterknife.internal.Utils;

public class AppUpdateActivity_ViewBinding implements Unbinder {
    public AppUpdateActivity target;

    @UiThread
    public AppUpdateActivity_ViewBinding(AppUpdateActivity target, View source) {
        this.target = target;
        // Throws if rv_recycleview is absent or is not a WrapRecyclerView. The same check applies
        // to statusLayout with StatusLayout.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'mRecyclerView'", WrapRecyclerView.class);
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AppUpdateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, which is how a repeated unbind gets detected by the
        // null check above.
        this.target = null;
        target.mRecyclerView = null;
        target.statusLayout = null;
    }
}
