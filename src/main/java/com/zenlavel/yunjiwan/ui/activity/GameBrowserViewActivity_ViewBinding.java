/*
 * Looks up the web view, progress bar and status layout by id into the activity's fields, and
 * nulls them on unbind.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.BrowserView;
import com.zenlavel.yunjiwan.widget.StatusLayout;

public class GameBrowserViewActivity_ViewBinding implements Unbinder {

  /**
   * Held only until unbind; null marks the bindings as cleared.
   */
  public GameBrowserViewActivity target;

  @UiThread
  public GameBrowserViewActivity_ViewBinding(GameBrowserViewActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has another type.
    target.mBrowserView = Utils.findRequiredViewAsType(source,R.id.webview, "field 'mBrowserView'", BrowserView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source,R.id.pb_progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.statusLayout = Utils.findRequiredViewAsType(source,R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameBrowserViewActivity target = this.target;
    // Calling unbind twice throws; target is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBrowserView = null;
    target.mProgressBar = null;
    target.statusLayout = null;
  }
}
