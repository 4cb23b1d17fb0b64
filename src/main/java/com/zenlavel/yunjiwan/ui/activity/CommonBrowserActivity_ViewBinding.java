/*
 * Assigns CommonBrowserActivity's title bar, browser, progress bar and status layout from the
 * inflated view by id, and nulls them on unbind.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.BrowserView;
import com.zenlavel.yunjiwan.widget.StatusLayout;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

public class CommonBrowserActivity_ViewBinding implements Unbinder {

   public CommonBrowserActivity target;

   public CommonBrowserActivity_ViewBinding(CommonBrowserActivity commonBrowserActivity, View view) {
      this.target = commonBrowserActivity;
      // Each lookup throws if the id is absent or the view is not of the stated class; the quoted
      // field name appears in that error.
      commonBrowserActivity.titleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", TitleBar.class);
      commonBrowserActivity.mBrowserView = Utils.findRequiredViewAsType(view, R.id.browser_view, "field 'mBrowserView'", BrowserView.class);
      commonBrowserActivity.mProgressBar = Utils.findRequiredViewAsType(view, R.id.pb_browser_progress, "field 'mProgressBar'", ProgressBar.class);
      commonBrowserActivity.statusLayout = Utils.findRequiredViewAsType(view, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
   }

   @Override
   public void unbind() {
      CommonBrowserActivity commonBrowserActivity = this.target;
      // Unbinding twice throws, so each binding can be released only once.
      if (commonBrowserActivity == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      // After this the activity's view fields are null, so code such as onPageFinished or
      // onKeyDown must not run against them afterwards.
      this.target = null;
      commonBrowserActivity.titleBar = null;
      commonBrowserActivity.mBrowserView = null;
      commonBrowserActivity.mProgressBar = null;
      commonBrowserActivity.statusLayout = null;
   }
}
