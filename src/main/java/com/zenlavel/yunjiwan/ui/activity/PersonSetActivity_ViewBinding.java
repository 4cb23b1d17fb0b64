/*
 * ButterKnife binder that takes the activity and its root view, looks up the six views by id and
 * stores them in the activity's fields. unbind() nulls those fields and releases the activity, and
 * may be called only once.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.widget.layout.SettingBar;
import com.zenlavel.yunjiwan.R;

public class PersonSetActivity_ViewBinding implements Unbinder {
  public PersonSetActivity target;

  @UiThread
  public PersonSetActivity_ViewBinding(PersonSetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // requested class, so a mismatched layout fails here at bind time.
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.sb_nick_name = Utils.findRequiredViewAsType(source, R.id.sb_nick_name, "field 'sb_nick_name'", SettingBar.class);
    target.sb_gender = Utils.findRequiredViewAsType(source, R.id.sb_gender, "field 'sb_gender'", SettingBar.class);
    target.sb_date_birth = Utils.findRequiredViewAsType(source, R.id.sb_date_birth, "field 'sb_date_birth'", SettingBar.class);
    target.sb_selfdom_sign = Utils.findRequiredViewAsType(source, R.id.sb_selfdom_sign, "field 'sb_selfdom_sign'", SettingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonSetActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first so this binder no longer holds the activity.
    this.target = null;

    target.rl_head = null;
    target.iv_header = null;
    target.sb_nick_name = null;
    target.sb_gender = null;
    target.sb_date_birth = null;
    target.sb_selfdom_sign = null;
  }
}
