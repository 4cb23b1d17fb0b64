/*
 * ButterKnife binder for the registration screen. The constructor looks up each view by id, checks
 * its type and stores it in the activity's fields, and unbind() clears those fields and drops the
 * activity. The activity's view fields stay null until this constructor runs. unbind may be called
 * only once.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.widget.view.CountdownView;
import com.zenlavel.widget.view.PasswordEditText;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.CssTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  public RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different class,
    // so a layout change fails at bind time rather than at first use.
    target.rl_close = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rl_close'", RelativeLayout.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // The phone-tips view is looked up and type-checked, so the layout must contain it, but the
    // result is not stored on the activity.
    Utils.findRequiredViewAsType(source, R.id.tv_phone_tips, "field 'tv_phone_tips'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", CountdownView.class);
    target.et_passwd = Utils.findRequiredViewAsType(source, R.id.et_passwd, "field 'et_passwd'", PasswordEditText.class);
    target.et_passwd_again = Utils.findRequiredViewAsType(source, R.id.et_passwd_again, "field 'et_passwd_again'", PasswordEditText.class);
    target.tv_passwd_tips = Utils.findRequiredViewAsType(source, R.id.tv_passwd_tips, "field 'tv_passwd_tips'", TextView.class);
    target.tv_register_and_login = Utils.findRequiredViewAsType(source, R.id.tv_register_and_login, "field 'tv_register_and_login'", TextView.class);
    target.tv_register_and_login_tips = Utils.findRequiredViewAsType(source, R.id.tv_register_and_login_tips, "field 'tv_register_and_login_tips'", CssTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the stored fields are cleared; tv_phone_tips has no field, so there is nothing to reset
    // for it.
    target.rl_close = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_send = null;
    target.et_passwd = null;
    target.et_passwd_again = null;
    target.tv_passwd_tips = null;
    target.tv_register_and_login = null;
    target.tv_register_and_login_tips = null;
  }
}
