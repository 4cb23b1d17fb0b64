/*
 * Binds the activity's view fields. The constructor finds each view by id under source, checks its
 * type and stores it on the target, and unbind clears those fields again. The constructor needs
 * source to already hold the inflated layout, and unbind may run only once per binding.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import butterknife.internal.Utils;

public class PersonInfoOActivity_ViewBinding implements Unbinder {
    public PersonInfoOActivity target;

    @UiThread
    public PersonInfoOActivity_ViewBinding(PersonInfoOActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type, and the
        // field name given goes into the error message; every lookup here is required.
        target.rl_close = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rl_close'", RelativeLayout.class);
        target.rl_more = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", LastLineSpaceTextView.class);
        target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
        ImageView iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
        target.tv_attention_num = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tv_attention_num'", TextView.class);
        target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
        target.tv_autograph = Utils.findRequiredViewAsType(source, R.id.tv_autograph, "field 'tv_autograph'", LastLineSpaceTextView.class);
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'mRecyclerView'", WrapRecyclerView.class);
        target.rl_message = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rl_message'", RelativeLayout.class);
        target.rl_gift = Utils.findRequiredViewAsType(source, R.id.rl_gift, "field 'rl_gift'", RelativeLayout.class);
        target.rl_attention_add = Utils.findRequiredViewAsType(source, R.id.rl_attention_add, "field 'rl_attention_add'", RelativeLayout.class);
        target.tv_attention_add = Utils.findRequiredViewAsType(source, R.id.tv_attention_add, "field 'tv_attention_add'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonInfoOActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each view field so the activity stops holding the views after unbinding; any field
        // added to the constructor needs a matching line here.
        target.rl_close = null;
        target.rl_more = null;
        target.iv_header = null;
        target.tv_name = null;
        target.iv_sex = null;
        target.tv_attention_num = null;
        target.tv_fans_num = null;
        target.tv_autograph = null;
        target.statusLayout = null;
        target.mRecyclerView = null;
        target.rl_message = null;
        target.rl_gift = null;
        target.rl_attention_add = null;
        target.tv_attention_add = null;
    }
}
