/*
 * Butter Knife binding for InputCaptchaActivity. The constructor looks up each view by id in the
 * given root view and stores it in the matching activity field, and unbind sets those fields back
 * to null. The activity's view fields hold views only between binding and unbind.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.widget.view.CountdownView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.CssTextView;
import com.zenlavel.yunjiwan.widget.verifyview.VerificationCodeView;

public class InputCaptchaActivity_ViewBinding implements Unbinder {
  public InputCaptchaActivity target;

  @UiThread
  public InputCaptchaActivity_ViewBinding(InputCaptchaActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.rl_close = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rl_close'", RelativeLayout.class);
    target.tv_verify_code_to = Utils.findRequiredViewAsType(source, R.id.tv_verify_code_to, "field 'tv_verify_code_to'", CssTextView.class);
    target.v_code = Utils.findRequiredViewAsType(source, R.id.v_code, "field 'v_code'", VerificationCodeView.class);
    target.rl_resend = Utils.findRequiredViewAsType(source, R.id.rl_resend, "field 'rl_resend'", RelativeLayout.class);
    target.tv_countdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", CountdownView.class);
    target.tv_after_send = Utils.findRequiredViewAsType(source, R.id.tv_after_send, "field 'tv_after_send'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputCaptchaActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_close = null;
    target.tv_verify_code_to = null;
    target.v_code = null;
    target.rl_resend = null;
    target.tv_countdown = null;
    target.tv_after_send = null;
  }
}
