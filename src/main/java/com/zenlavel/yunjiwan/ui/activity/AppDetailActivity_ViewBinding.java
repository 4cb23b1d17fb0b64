/*
 * Attaches AppDetailActivity's sixteen view fields to views looked up in a given root, and
 * detaches them again in unbind. Each lookup goes through ButterKnife's findRequiredViewAsType,
 * which fails with an error naming the field when a view is missing or has the wrong type. unbind
 * nulls every field and works only once.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenlavel.widget.layout.WrapRecyclerView;

import butterknife.internal.Utils;

public class AppDetailActivity_ViewBinding implements Unbinder
{
	/**
	 * Holds the activity until unbind. A null value marks the bindings as already cleared.
	 */
	public AppDetailActivity target;

	public AppDetailActivity_ViewBinding(AppDetailActivity target, View source)
	{
		this.target = target;

		// The description string names the field, so a failed lookup reports which binding broke.
		target.rl_back = Utils.findRequiredViewAsType(source, 2131231397, "field 'rl_back'", RelativeLayout.class);
		target.rl_collect = Utils.findRequiredViewAsType(source, 2131231406, "field 'rl_collect'", RelativeLayout.class);
		target.rl_share = Utils.findRequiredViewAsType(source, 2131231447, "field 'rl_share'", RelativeLayout.class);
		target.iv_collect = Utils.findRequiredViewAsType(source, 2131231090, "field 'iv_collect'", ImageView.class);
		target.iv_image = Utils.findRequiredViewAsType(source, 2131231110, "field 'iv_image'", ImageView.class);
		target.tv_name = Utils.findRequiredViewAsType(source, 2131231823, "field 'tv_name'", TextView.class);
		target.tv_name_sub = Utils.findRequiredViewAsType(source, 2131231824, "field 'tv_name_sub'", TextView.class);
		target.tv_button = Utils.findRequiredViewAsType(source, 2131231708, "field 'tv_button'", TextView.class);
		target.rv_detail = Utils.findRequiredViewAsType(source, 2131231476, "field 'rv_detail'", WrapRecyclerView.class);
		target.rv_recommend = Utils.findRequiredViewAsType(source, 2131231500, "field 'rv_recommend'", WrapRecyclerView.class);
		target.tv_desc = Utils.findRequiredViewAsType(source, 2131231742, "field 'tv_desc'", TextView.class);
		target.tv_time = Utils.findRequiredViewAsType(source, 2131231906, "field 'tv_time'", TextView.class);
		target.tv_size = Utils.findRequiredViewAsType(source, 2131231889, "field 'tv_size'", TextView.class);
		target.tv_more_open = Utils.findRequiredViewAsType(source, 2131231819, "field 'tv_more_open'", TextView.class);
		target.tv_version = Utils.findRequiredViewAsType(source, 2131231931, "field 'tv_version'", TextView.class);
		target.rl_end = Utils.findRequiredViewAsType(source, 2131231411, "field 'rl_end'", LinearLayout.class);
	}

	@Override
	public void unbind()
	{
		AppDetailActivity target = this.target;
		// A second unbind throws, because target was set to null the first time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The reference is cleared before the fields are nulled, so the binding no longer holds
		// the activity.
		this.target = null;

		target.rl_back = null;
		target.rl_collect = null;
		target.rl_share = null;
		target.iv_collect = null;
		target.iv_image = null;
		target.tv_name = null;
		target.tv_name_sub = null;
		target.tv_button = null;
		target.rv_detail = null;
		target.rv_recommend = null;
		target.tv_desc = null;
		target.tv_time = null;
		target.tv_size = null;
		target.tv_more_open = null;
		target.tv_version = null;
		target.rl_end = null;
	}
}
