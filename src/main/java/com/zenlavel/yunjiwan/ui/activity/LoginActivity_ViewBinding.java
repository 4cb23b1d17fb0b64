/*
 * Connects the eight LoginActivity view fields to views looked up by id in a source view, and
 * nulls them again on unbind. All lookups happen in the constructor, so the activity fields are
 * valid from construction until unbind, and the layout must contain every listed id with the
 * matching view type.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.CssTextView;

public class LoginActivity_ViewBinding implements Unbinder
{

    /**
     * Holds the bound activity until unbind; once it is null the binding counts as spent.
     */
    public LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or has another view type, with the
        // quoted field name in its message.
        target.tv_privacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tv_privacy'", CssTextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_login_other = Utils.findRequiredViewAsType(source, R.id.tv_login_other, "field 'tv_login_other'", TextView.class);
        target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
        target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
        target.iv_qq = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'iv_qq'", ImageView.class);
        target.rl_select = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rl_select'", RelativeLayout.class);
        target.rb_select = Utils.findRequiredViewAsType(source, R.id.rb_select, "field 'rb_select'", RadioButton.class);

    }

    @Override
    public void unbind()
    {
        LoginActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so the binding no longer points to the
        // activity.
        this.target = null;

        target.tv_privacy = null;
        target.tv_phone = null;
        target.tv_login_other = null;
        target.tv_login = null;
        target.iv_wechat = null;
        target.iv_qq = null;
        target.rl_select = null;
        target.rb_select = null;
    }
}
