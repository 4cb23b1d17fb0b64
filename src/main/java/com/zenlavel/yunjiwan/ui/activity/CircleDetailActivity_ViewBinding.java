/*
 * Connects CircleDetailActivity's view fields to the views of its inflated layout and later
 * disconnects them. The constructor finds each view by id in source, checks its class and stores
 * it on target; unbind sets the same fields back to null and drops target, so one binding can be
 * cleared only once.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

import butterknife.internal.Utils;

public class CircleDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set to null by unbind, which is how a second unbind call is
     * caught.
     */
    public CircleDetailActivity target;

    public CircleDetailActivity_ViewBinding(CircleDetailActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when source has no view with that id or the view is not of
        // the given class, and the quoted field name is used in that error message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        target.rl_more = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_time_addr = Utils.findRequiredViewAsType(source, R.id.tv_time_addr, "field 'tv_time_addr'", TextView.class);
        target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", LastLineSpaceTextView.class);
        target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", WrapRecyclerView.class);
        target.rv_introduction = Utils.findRequiredViewAsType(source, R.id.rv_introduction, "field 'rv_introduction'", WrapRecyclerView.class);
        target.ll_msg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
        target.tv_msg_num = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tv_msg_num'", TextView.class);
        target.ll_like = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'll_like'", LinearLayout.class);
        target.ll_say_something = Utils.findRequiredViewAsType(source, R.id.ll_say_something, "field 'll_say_something'", LinearLayout.class);
        target.tv_like_num = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tv_like_num'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // The local copy keeps the activity reachable so its fields can still be cleared after
        // this.target is set to null.
        CircleDetailActivity target = this.target;
        if (target == null) {
            // A second unbind finds target already null and fails here instead of clearing
            // anything twice.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mRefreshLayout = null;
            target.rl_back = null;
            target.rl_more = null;
            target.iv_head = null;
            target.tv_user_name = null;
            target.tv_time_addr = null;
            target.tv_introduction = null;
            target.rv_image = null;
            target.rv_introduction = null;
            target.ll_msg = null;
            target.tv_msg_num = null;
            target.ll_like = null;
            target.ll_say_something = null;
            target.tv_like_num = null;
        }
    }
}
