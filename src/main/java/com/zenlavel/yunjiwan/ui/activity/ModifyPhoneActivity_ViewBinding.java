/*
 * Butter Knife binding for ModifyPhoneActivity: the constructor resolves each view id in the
 * inflated layout and stores it in the matching public field of the activity, and unbind nulls
 * those fields so the activity no longer refers to the views.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zenlavel.widget.view.CountdownView;
import com.zenlavel.yunjiwan.R;

import butterknife.internal.Utils;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  public ModifyPhoneActivity target;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of another class, and
    // the label string names the field in that message.
    target.rl_close = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rl_close'", RelativeLayout.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    Utils.findRequiredViewAsType(source, R.id.tv_err_tips, "field 'tv_err_tips'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", CountdownView.class);
    target.et_phone_new = Utils.findRequiredViewAsType(source, R.id.et_phone_new, "field 'et_phone_new'", EditText.class);
    target.et_code_new = Utils.findRequiredViewAsType(source, R.id.et_code_new, "field 'et_code_new'", EditText.class);
    target.tv_send_new = Utils.findRequiredViewAsType(source, R.id.tv_send_new, "field 'tv_send_new'", CountdownView.class);
    target.tv_affirm = Utils.findRequiredViewAsType(source, R.id.tv_affirm, "field 'tv_affirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // Since target is nulled just below, a second call to unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Exactly the eight fields assigned in the constructor are cleared.
    target.rl_close = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_send = null;
    target.et_phone_new = null;
    target.et_code_new = null;
    target.tv_send_new = null;
    target.tv_affirm = null;
  }
}
