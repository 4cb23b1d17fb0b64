/*
 * Wires the eight stored view fields of ResetPasswdActivity from a root view and nulls them on
 * unbind. The constructor resolves each id as a required view of the given class. unbind clears
 * its target reference first, so a second call throws IllegalStateException.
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
import com.zenlavel.widget.view.PasswordEditText;
import com.zenlavel.yunjiwan.R;

import butterknife.internal.Utils;

public class ResetPasswdActivity_ViewBinding implements Unbinder {
    public ResetPasswdActivity target;

    @UiThread
    public ResetPasswdActivity_ViewBinding(ResetPasswdActivity target, View source) {
        this.target = target;

        target.rl_close = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rl_close'", RelativeLayout.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.tv_modify_or_forget = Utils.findRequiredViewAsType(source, R.id.tv_modify_or_forget, "field 'tv_modify_or_forget'", TextView.class);
        // tv_phone_tips is looked up as a required TextView but kept only in a local, so the
        // layout must still contain it even though the activity gets no field for it;
        // tv_passwd_tips below is handled the same way.
        TextView phoneTips = Utils.findRequiredViewAsType(source, R.id.tv_phone_tips, "field 'tv_phone_tips'", TextView.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", CountdownView.class);
        target.et_passwd = Utils.findRequiredViewAsType(source, R.id.et_passwd, "field 'et_passwd'", PasswordEditText.class);
        target.et_passwd_again = Utils.findRequiredViewAsType(source, R.id.et_passwd_again, "field 'et_passwd_again'", PasswordEditText.class);
        TextView passwdTips = Utils.findRequiredViewAsType(source, R.id.tv_passwd_tips, "field 'tv_passwd_tips'", TextView.class);
        target.tv_affirm = Utils.findRequiredViewAsType(source, R.id.tv_affirm, "field 'tv_affirm'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ResetPasswdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the eight fields assigned in the constructor are cleared; the two tips views were
        // never stored on the activity.
        target.rl_close = null;
        target.et_phone = null;
        target.tv_modify_or_forget = null;
        target.et_code = null;
        target.tv_send = null;
        target.et_passwd = null;
        target.et_passwd_again = null;
        target.tv_affirm = null;
    }
}
