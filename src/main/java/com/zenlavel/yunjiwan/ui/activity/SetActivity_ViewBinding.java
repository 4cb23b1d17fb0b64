/*
 * Copies eight views of a settings layout into fields of SetActivity and later clears them. The
 * constructor looks each view up by id in the given root view and checks its type. unbind nulls
 * the fields, and a binding can be unbound only once.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zenlavel.widget.layout.SettingBar;
import com.zenlavel.yunjiwan.R;

import butterknife.internal.Utils;

public class SetActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null value marks the binding as already
     * cleared.
     */
    public SetActivity target;

    /**
     * Every lookup is required. A missing id or a view of the wrong class makes
     * findRequiredViewAsType throw, and the quoted field name goes into that error.
     */
    @UiThread
    public SetActivity_ViewBinding(SetActivity target, View source) {
        this.target = target;

        target.sb_person_info = Utils.findRequiredViewAsType(source, R.id.sb_person_info, "field 'sb_person_info'", SettingBar.class);
        target.sb_change_password = Utils.findRequiredViewAsType(source, R.id.sb_change_password, "field 'sb_change_password'", SettingBar.class);
        target.sb_bind_phone = Utils.findRequiredViewAsType(source, R.id.sb_bind_phone, "field 'sb_bind_phone'", SettingBar.class);
        target.sb_check_update = Utils.findRequiredViewAsType(source, R.id.sb_check_update, "field 'sb_check_update'", SettingBar.class);
        target.sb_blacklist = Utils.findRequiredViewAsType(source, R.id.sb_blacklist, "field 'sb_blacklist'", SettingBar.class);
        target.sb_help_feedback = Utils.findRequiredViewAsType(source, R.id.sb_help_feedback, "field 'sb_help_feedback'", SettingBar.class);
        target.sb_about_us = Utils.findRequiredViewAsType(source, R.id.sb_about_us, "field 'sb_about_us'", SettingBar.class);
        target.tv_quit_login = Utils.findRequiredViewAsType(source, R.id.tv_quit_login, "field 'tv_quit_login'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read and nulled before the views are cleared. A second unbind call
        // therefore finds null and throws instead of clearing twice.
        SetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sb_person_info = null;
        target.sb_change_password = null;
        target.sb_bind_phone = null;
        target.sb_check_update = null;
        target.sb_blacklist = null;
        target.sb_help_feedback = null;
        target.sb_about_us = null;
        target.tv_quit_login = null;
    }
}
