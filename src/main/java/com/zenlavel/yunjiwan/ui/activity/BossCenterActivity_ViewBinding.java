/*
 * Connects the views of BossCenterActivity's layout to its fields and releases them again. The
 * constructor looks up each id in source, checks that it is the field's type and stores it on the
 * target. unbind clears the target reference first and then nulls every view field, so the
 * activity no longer holds its views. After one unbind the target is null, so a second call throws
 * instead of running again.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.CssTextView;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

public class BossCenterActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings are already
     * released.
     */
    public BossCenterActivity target;

    public BossCenterActivity_ViewBinding(BossCenterActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing from source or the view is of
        // another type; the "field '...'" string names the field in that error.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_sub_info = Utils.findRequiredViewAsType(source, R.id.tv_sub_info, "field 'tv_sub_info'", TextView.class);
        target.tv_days = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tv_days'", CssTextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", LastLineSpaceTextView.class);
        target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", LastLineSpaceTextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", CssTextView.class);
        target.tv_yprice = Utils.findRequiredViewAsType(source, R.id.tv_yprice, "field 'tv_yprice'", CssTextView.class);
        target.tv_privacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tv_privacy'", CssTextView.class);
        target.tv_button = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tv_button'", TextView.class);
        target.tv_privilege = Utils.findRequiredViewAsType(source, R.id.tv_privilege, "field 'tv_privilege'", LastLineSpaceTextView.class);
    }

    @Override
    public void unbind() {
        BossCenterActivity target = this.target;
        // Stops a second unbind, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so unbind counts as done even though the local
        // copy is still used below.
        this.target = null;

        // Nulls every view bound in the constructor, so the activity holds none of them after
        // unbinding.
        target.titlebar = null;
        target.iv_head = null;
        target.tv_name = null;
        target.tv_sub_info = null;
        target.tv_days = null;
        target.tv_title = null;
        target.tv_detail = null;
        target.tv_price = null;
        target.tv_yprice = null;
        target.tv_privacy = null;
        target.tv_button = null;
        target.tv_privilege = null;
    }
}
