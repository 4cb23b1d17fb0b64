/*
 * Binds the confirmation screen's views. The constructor looks up each required view in the
 * inflated root and stores it in the matching field of the activity, and unbind clears those
 * fields again.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.CssTextView;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

public class RentSureOrderActivity_ViewBinding implements Unbinder {

    public RentSureOrderActivity target;

    public RentSureOrderActivity_ViewBinding(RentSureOrderActivity target, View view) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", LastLineSpaceTextView.class);
        target.tv_use = Utils.findRequiredViewAsType(view, R.id.tv_use, "field 'tv_use'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tv_money'", CssTextView.class);
        target.et_num = Utils.findRequiredViewAsType(view, R.id.et_num, "field 'et_num'", AppCompatEditText.class);
        target.tv_add = Utils.findRequiredViewAsType(view, R.id.tv_add, "field 'tv_add'", TextView.class);
        target.tv_sub = Utils.findRequiredViewAsType(view, R.id.tv_sub, "field 'tv_sub'", TextView.class);
        // tv_time is looked up only to require that a view of this type exists; the result is not
        // stored.
        Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.rv_item = Utils.findRequiredViewAsType(view, R.id.rv_item, "field 'rv_item'", WrapRecyclerView.class);
    }

    @Override
    public void unbind() {
        RentSureOrderActivity target = this.target;
        // A second unbind throws. target is cleared before the fields so that the binding no
        // longer refers to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_use = null;
        target.tv_money = null;
        target.et_num = null;
        target.tv_add = null;
        target.tv_sub = null;
        target.rv_item = null;
    }
}
