/*
 * Binds UserPropertyActivity's rv_list field to the rv_list view in source and nulls it in unbind.
 * unbind throws if called a second time.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;

public class UserPropertyActivity_ViewBinding implements Unbinder {
    public UserPropertyActivity target;

    @UiThread
    public UserPropertyActivity_ViewBinding(UserPropertyActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException if rv_list is missing from source or is not a
        // WrapRecyclerView.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", WrapRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserPropertyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
    }
}
