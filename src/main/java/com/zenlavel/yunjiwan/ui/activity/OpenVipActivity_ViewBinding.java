/*
 * Binds the views of the VIP purchase layout onto the public fields of an OpenVipActivity, and
 * later clears them. The constructor looks up each view by id in the given source view and assigns
 * it to the matching field on the target. unbind then nulls those same fields and drops the target
 * reference. Construction must finish before the activity touches any of these fields, and unbind
 * may run only once per instance.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.CssTextView;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

public class OpenVipActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind and is null afterwards, which is how unbind
   * detects a repeated call.
   */
  public OpenVipActivity target;

  /**
   * Runs on the UI thread. Each findRequiredViewAsType call throws IllegalStateException when the
   * id is absent from source or the view is not of the requested class, and the quoted field
   * string goes into the message. A layout that drops or retypes one of these ids therefore fails
   * here rather than later with a NullPointerException.
   */
  @UiThread
  public OpenVipActivity_ViewBinding(OpenVipActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    // tv_name is looked up but not kept on the activity
    LastLineSpaceTextView nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", LastLineSpaceTextView.class);
    target.tv_is_open = Utils.findRequiredViewAsType(source, R.id.tv_is_open, "field 'tv_is_open'", LastLineSpaceTextView.class);
    target.tv_open_record = Utils.findRequiredViewAsType(source, R.id.tv_open_record, "field 'tv_open_record'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_order_vip = Utils.findRequiredViewAsType(source, R.id.tv_order_vip, "field 'tv_order_vip'", TextView.class);
    target.rl_order_vip = Utils.findRequiredViewAsType(source, R.id.rl_order_vip, "field 'rl_order_vip'", RelativeLayout.class);
    target.ll_cloudcoin = Utils.findRequiredViewAsType(source, R.id.ll_cloudcoin, "field 'll_cloudcoin'", LinearLayout.class);
    // findRequiredView only checks that the view is present and returns a plain View with no cast,
    // so any view type under view_order_vip or view_order_time is accepted.
    target.view_order_vip = Utils.findRequiredView(source, R.id.view_order_vip, "field 'view_order_vip'");
    target.rl_order_time = Utils.findRequiredViewAsType(source, R.id.rl_order_time, "field 'rl_order_time'", RelativeLayout.class);
    target.view_order_time = Utils.findRequiredView(source, R.id.view_order_time, "field 'view_order_time'");
    target.rv_vip = Utils.findRequiredViewAsType(source, R.id.rv_vip, "field 'rv_vip'", WrapRecyclerView.class);
    target.rv_pay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rv_pay'", WrapRecyclerView.class);
    target.rv_equities = Utils.findRequiredViewAsType(source, R.id.rv_equities, "field 'rv_equities'", WrapRecyclerView.class);
    target.tv_order_now = Utils.findRequiredViewAsType(source, R.id.tv_order_now, "field 'tv_order_now'", TextView.class);
    target.tv_order_coinnow = Utils.findRequiredViewAsType(source, R.id.tv_order_coinnow, "field 'tv_order_coinnow'", TextView.class);
    target.tv_open_vip_protocol = Utils.findRequiredViewAsType(source, R.id.tv_open_vip_protocol, "field 'tv_open_vip_protocol'", CssTextView.class);
    target.tv_open_vip_give = Utils.findRequiredViewAsType(source, R.id.tv_open_vip_give, "field 'tv_open_vip_give'", CssTextView.class);
    target.tv_cloud_coin1 = Utils.findRequiredViewAsType(source, R.id.tv_cloud_coin1, "field 'tv_cloud_coin1'", TextView.class);
    target.tv_play_coin = Utils.findRequiredViewAsType(source, R.id.tv_play_coin, "field 'tv_play_coin'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", LastLineSpaceTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each assigned field stops the activity from holding references to the view tree
    // after unbinding. Any field added to the constructor needs a matching line here.
    target.titlebar = null;
    target.iv_header = null;
    target.tv_is_open = null;
    target.tv_open_record = null;
    target.tv_order_time = null;
    target.tv_order_vip = null;
    target.rl_order_vip = null;
    target.ll_cloudcoin = null;
    target.view_order_vip = null;
    target.rl_order_time = null;
    target.view_order_time = null;
    target.rv_vip = null;
    target.rv_pay = null;
    target.rv_equities = null;
    target.tv_order_now = null;
    target.tv_order_coinnow = null;
    target.tv_open_vip_protocol = null;
    target.tv_open_vip_give = null;
    target.tv_cloud_coin1 = null;
    target.tv_play_coin = null;
    target.tv_nickname = null;
  }
}
