/*
 * Binds BrowserViewActivity's title bar, browser view, progress bar and status layout from an
 * inflated view, and clears them on unbind. Each view is found by id with findRequiredViewAsType,
 * which fails when the view is missing or has another type. unbind nulls the four fields and the
 * stored target, so calling it twice throws.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.BrowserView;
import com.zenlavel.yunjiwan.widget.StatusLayout;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

import butterknife.internal.Utils;

public class BrowserViewActivity_ViewBinding implements Unbinder {
  public BrowserViewActivity target;

  @UiThread
  public BrowserViewActivity_ViewBinding(BrowserViewActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    // Filled here before the activity's initData runs; initData only wires the browser when this
    // field is non-null.
    target.mBrowserView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mBrowserView'", BrowserView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserViewActivity target = this.target;
    // The stored target is nulled just below, so a repeated unbind fails here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mBrowserView = null;
    target.mProgressBar = null;
    target.statusLayout = null;
  }
}
