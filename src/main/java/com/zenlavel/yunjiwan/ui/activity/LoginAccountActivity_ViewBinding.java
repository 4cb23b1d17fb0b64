/*
 * Binds the login screen's views to the LoginAccountActivity fields by id. The constructor looks
 * up each view from the given root and casts it to the expected type. unbind nulls those fields
 * and may be called only once, because it clears the stored target.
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

import com.zenlavel.widget.view.PasswordEditText;
import com.zenlavel.yunjiwan.R;

/**
 * 登录
 */

public class LoginAccountActivity_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind; the constructor is the only place that sets it.
     */
    public LoginAccountActivity target;

    @UiThread
    public LoginAccountActivity_ViewBinding(LoginAccountActivity target, View source) {
        this.target = target;

        // A failed lookup throws instead of leaving the field null. Each id here must exist in the
        // layout with the listed type.
        target.rl_close = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rl_close'", RelativeLayout.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        // The tips view is looked up but not stored, so it must still be present in the layout.
        Utils.findRequiredViewAsType(source, R.id.tv_phone_tips, "field 'tv_phone_tips'", TextView.class);
        target.et_passwd = Utils.findRequiredViewAsType(source, R.id.et_passwd, "field 'et_passwd'", PasswordEditText.class);
        Utils.findRequiredViewAsType(source, R.id.tv_passwd_tips, "field 'tv_passwd_tips'", TextView.class);
        target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
        target.tv_login_forget = Utils.findRequiredViewAsType(source, R.id.tv_login_forget, "field 'tv_login_forget'", TextView.class);
        target.tv_register_account = Utils.findRequiredViewAsType(source, R.id.tv_register_account, "field 'tv_register_account'", TextView.class);
        target.rl_wechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rl_wechat'", RelativeLayout.class);
        target.rl_qq = Utils.findRequiredViewAsType(source, R.id.rl_qq, "field 'rl_qq'", RelativeLayout.class);
        target.tv_onekey_login = Utils.findRequiredViewAsType(source, R.id.tv_onekey_login, "field 'tv_onekey_login'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginAccountActivity target = this.target;
        // A second unbind call fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields assigned in the constructor are reset; the two tips views had no field
        // to reset.
        target.rl_close = null;
        target.et_phone = null;
        target.et_passwd = null;
        target.tv_login = null;
        target.tv_login_forget = null;
        target.tv_register_account = null;
        target.rl_wechat = null;
        target.rl_qq = null;
        target.tv_onekey_login = null;
    }

}
