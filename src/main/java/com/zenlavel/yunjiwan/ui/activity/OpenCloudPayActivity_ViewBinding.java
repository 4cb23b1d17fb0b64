/*
 * Binds the six view fields of OpenCloudPayActivity from a root view and clears them again on
 * unbind. The constructor looks up each id with findRequiredViewAsType, which fails if the view is
 * missing or has the wrong type. unbind nulls the same fields and works only once.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.CssTextView;

public class OpenCloudPayActivity_ViewBinding implements Unbinder {
  public OpenCloudPayActivity target;

  @UiThread
  public OpenCloudPayActivity_ViewBinding(OpenCloudPayActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view cannot be bound.
    target.tv_clouncoinpan_time1 = Utils.findRequiredViewAsType(source, R.id.tv_clouncoinpan_time1, "field 'tv_clouncoinpan_time1'", TextView.class);
    target.rv_cloundcoin_vip = Utils.findRequiredViewAsType(source, R.id.rv_cloundcoin_vip, "field 'rv_cloundcoin_vip'", WrapRecyclerView.class);
    target.rv_cloudcoin_pay = Utils.findRequiredViewAsType(source, R.id.rv_cloudcoin_pay, "field 'rv_cloudcoin_pay'", WrapRecyclerView.class);
    target.tv_order_cloudcoin_now = Utils.findRequiredViewAsType(source, R.id.tv_order_cloudcoin_now, "field 'tv_order_cloudcoin_now'", TextView.class);
    target.tv_open_vip_cloudcoin_protocol = Utils.findRequiredViewAsType(source, R.id.tv_open_vip_cloudcoin_protocol, "field 'tv_open_vip_cloudcoin_protocol'", CssTextView.class);
    target.tv_open_vip_give = Utils.findRequiredViewAsType(source, R.id.tv_open_vip_give, "field 'tv_open_vip_give'", CssTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenCloudPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind finds null and throws
    // IllegalStateException.
    this.target = null;

    target.tv_clouncoinpan_time1 = null;
    target.rv_cloundcoin_vip = null;
    target.rv_cloudcoin_pay = null;
    target.tv_order_cloudcoin_now = null;
    target.tv_open_vip_cloudcoin_protocol = null;
    target.tv_open_vip_give = null;
  }
}
