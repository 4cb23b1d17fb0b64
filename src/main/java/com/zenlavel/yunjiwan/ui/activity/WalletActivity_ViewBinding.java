/*
 * Connects WalletActivity's annotated fields to the views of its inflated layout and clears them
 * again. The constructor looks up each id in the source view and assigns it, with the lookup
 * failing if a view is missing or has another type. unbind nulls the fields and may run only once
 * per binding.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.CssTextView;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

public class WalletActivity_ViewBinding implements Unbinder {
  public WalletActivity target;

  /**
   * Must run on the UI thread after the layout has been inflated, since every lookup searches the
   * source view tree.
   */
  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", LastLineSpaceTextView.class);
    CssTextView tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", CssTextView.class);
    target.tv_cloud_coin = Utils.findRequiredViewAsType(source, R.id.tv_cloud_coin, "field 'tv_cloud_coin'", TextView.class);
    target.rv_price = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rv_price'", WrapRecyclerView.class);
    target.rv_pay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rv_pay'", WrapRecyclerView.class);
    target.tv_recharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    target.tv_open_vip_protocol = Utils.findRequiredViewAsType(source, R.id.tv_open_vip_protocol, "field 'tv_open_vip_protocol'", CssTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields assigned in the constructor are reset; the adapters are left alone.
    target.iv_header = null;
    target.tv_nickname = null;
    target.tv_cloud_coin = null;
    target.rv_price = null;
    target.rv_pay = null;
    target.tv_recharge = null;
    target.tv_open_vip_protocol = null;
  }
}
