/*
 * Fills LoginPhoneActivity's view fields from its layout and clears them again. Each lookup is
 * required, so a missing or mistyped view fails the binding.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zenlavel.yunjiwan.R;

import butterknife.internal.Utils;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
    public LoginPhoneActivity target;

    /**
     * Every view is looked up in the given source view and stored straight into the activity's
     * public fields.
     */
    @UiThread
    public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target, View source) {
        this.target = target;
        target.rl_close = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rl_close'", RelativeLayout.class);
        target.rl_wechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rl_wechat'", RelativeLayout.class);
        target.rl_qq = Utils.findRequiredViewAsType(source, R.id.rl_qq, "field 'rl_qq'", RelativeLayout.class);
        target.et_login_phone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'et_login_phone'", EditText.class);
        // The result is discarded. The lookup still makes the binding fail if tv_err_tips is
        // missing from the layout.
        Utils.findRequiredViewAsType(source, R.id.tv_err_tips, "field 'tv_err_tips'", TextView.class);
        target.tv_get_captcha = Utils.findRequiredViewAsType(source, R.id.tv_get_captcha, "field 'tv_get_captcha'", TextView.class);
        target.tv_login_by_account = Utils.findRequiredViewAsType(source, R.id.tv_login_by_account, "field 'tv_login_by_account'", TextView.class);
        target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", TextView.class);
        target.tv_onekey_login = Utils.findRequiredViewAsType(source, R.id.tv_onekey_login, "field 'tv_onekey_login'", TextView.class);
    }

    /**
     * The target is cleared first, so a second call throws instead of running twice. All eight
     * fields set by the constructor are then nulled.
     */
    @Override
    @CallSuper
    public void unbind() {
        LoginPhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rl_close = null;
        target.rl_wechat = null;
        target.rl_qq = null;
        target.et_login_phone = null;
        target.tv_get_captcha = null;
        target.tv_login_by_account = null;

        target.tv_jianjie = null;
        target.tv_onekey_login = null;
    }
}
