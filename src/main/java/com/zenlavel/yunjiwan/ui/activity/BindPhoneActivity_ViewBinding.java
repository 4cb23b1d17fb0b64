/*
 * Looks up BindPhoneActivity's views by id under a root view and assigns them to the activity's
 * eight view fields. Each lookup throws if its id is missing or its view has a different type, so
 * the layout must contain all of them. unbind clears those fields and may run only once. The
 * isThirdBind field is not a view and is left untouched.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses its null value to detect a repeated
     * call.
     */
    public BindPhoneActivity target;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        // The target is stored before the lookups, so a lookup that throws still leaves this set.
        this.target = target;

        target.rl_close = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rl_close'", RelativeLayout.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        Utils.findRequiredViewAsType(source, R.id.tv_phone_tips, "field 'tv_phone_tips'", TextView.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", CountdownView.class);
        target.et_passwd = Utils.findRequiredViewAsType(source, R.id.et_passwd, "field 'et_passwd'", PasswordEditText.class);
        target.et_passwd_again = Utils.findRequiredViewAsType(source, R.id.et_passwd_again, "field 'et_passwd_again'", PasswordEditText.class);
        target.tv_passwd_tips = Utils.findRequiredViewAsType(source, R.id.tv_passwd_tips, "field 'tv_passwd_tips'", TextView.class);
        target.tv_affirm = Utils.findRequiredViewAsType(source, R.id.tv_affirm, "field 'tv_affirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        // A second call throws IllegalStateException instead of clearing the fields twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, activity code that runs later, such as onDestroy, has to null-check these
        // fields.
        target.rl_close = null;
        target.et_phone = null;
        target.et_code = null;
        target.tv_send = null;
        target.et_passwd = null;
        target.et_passwd_again = null;
        target.tv_passwd_tips = null;
        target.tv_affirm = null;
    }
}
