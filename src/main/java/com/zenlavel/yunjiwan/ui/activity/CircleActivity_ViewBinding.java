/*
 * Connects the views of CircleActivity's layout to its fields and releases them again. The
 * constructor looks up each id in source and assigns it to the target, and it also requires
 * rv_tags to be present without storing it. unbind clears target and then nulls every stored
 * field, and a second call throws because target is already null.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.yunjiwan.widget.NoScrollViewPager;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.tablayout.DslTabLayout;

public class CircleActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings are already
     * released.
     */
    public CircleActivity target;

    public CircleActivity_ViewBinding(CircleActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing or the view is of another type;
        // the "field '...'" string names the field in that error.
        target.tab_layout_inside = Utils.findRequiredViewAsType(source, R.id.tab_layout_inside, "field 'tab_layout_inside'", DslTabLayout.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", NoScrollViewPager.class);
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        target.rl_more = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
        target.rl_funnel = Utils.findRequiredViewAsType(source, R.id.rl_funnel, "field 'rl_funnel'", RelativeLayout.class);
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        // Looked up for the required-view check only
        WrapRecyclerView rv_tags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rv_tags'", WrapRecyclerView.class);
        // The lookups after the rv_tags check continue with the remaining fields.
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
        target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
        target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    }

    @Override
    public void unbind() {
        CircleActivity target = this.target;
        // Stops a second unbind, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so unbind counts as done even though the local
        // copy is still used below.
        this.target = null;

        // Nulls only the fields stored in the constructor; rv_tags was never stored, so it has
        // nothing to clear.
        target.tab_layout_inside = null;
        target.view_pager = null;
        target.rl_back = null;
        target.rl_more = null;
        target.rl_funnel = null;
        target.iv_image = null;
        target.tv_name = null;
        target.tv_type = null;
        target.tv_focus = null;
        target.tv_open = null;
        target.iv_add = null;
    }
}
