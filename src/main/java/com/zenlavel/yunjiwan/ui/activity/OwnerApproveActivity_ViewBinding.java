/*
 * Binds the four clickable views of the homeowner certification layout onto OwnerApproveActivity's
 * public fields, and nulls them again on unbind.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.widget.layout.SettingBar;
import com.zenlavel.yunjiwan.R;

public class OwnerApproveActivity_ViewBinding implements Unbinder {
  public OwnerApproveActivity target;

  /**
   * Each lookup throws IllegalStateException if its id is missing from source or the view has the
   * wrong class, so the activity never sees a null field after construction.
   */
  @UiThread
  public OwnerApproveActivity_ViewBinding(OwnerApproveActivity target, View source) {
    this.target = target;

    target.sb_register_than_30 = Utils.findRequiredViewAsType(source, R.id.sb_register_than_30, "field 'sb_register_than_30'", SettingBar.class);
    target.sb_no_violate_than_30 = Utils.findRequiredViewAsType(source, R.id.sb_no_violate_than_30, "field 'sb_no_violate_than_30'", SettingBar.class);
    target.sb_complete_approve = Utils.findRequiredViewAsType(source, R.id.sb_complete_approve, "field 'sb_complete_approve'", SettingBar.class);
    target.tv_affirm_approve = Utils.findRequiredViewAsType(source, R.id.tv_affirm_approve, "field 'tv_affirm_approve'", TextView.class);
  }

  /**
   * Clearing target first makes a second unbind throw. The four field resets mirror the four
   * assignments in the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    OwnerApproveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sb_register_than_30 = null;
    target.sb_no_violate_than_30 = null;
    target.sb_complete_approve = null;
    target.tv_affirm_approve = null;
  }
}
