/*
 * Finds PaySuccessActivity's order-link TextView in the inflated layout and stores it in the
 * activity's field. unbind clears that field and can succeed only once.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenlavel.yunjiwan.R;

import butterknife.internal.Utils;

public class PaySuccessActivity_ViewBinding implements Unbinder {

    public PaySuccessActivity target;

    public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view is not a TextView.
        target.tv_view_order = Utils.findRequiredViewAsType(source, R.id.tv_view_order, "field 'tv_view_order'", TextView.class);
    }

    @Override
    public void unbind() {
        PaySuccessActivity target = this.target;
        // target is nulled on the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_view_order = null;
    }
}
