/*
 * Binds SplashActivity's banner, fl_container and tv_jump fields to required views in the given
 * root view, and nulls them in unbind, which throws if the bindings were already cleared.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.youth.banner.Banner;

import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.banner = Utils.findRequiredViewAsType(source, 2131230839, "field 'banner'", Banner.class);
    target.fl_container = Utils.findRequiredViewAsType(source, 2131231006, "field 'fl_container'", FrameLayout.class);
    target.tv_jump = Utils.findRequiredViewAsType(source, 2131231790, "field 'tv_jump'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.fl_container = null;
    target.tv_jump = null;
  }
}
