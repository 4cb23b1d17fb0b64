/*
 * Fills the four row and label fields of BindAccountActivity from the inflated layout and clears
 * them again on unbind. Each lookup is required, so a missing or mistyped view fails at
 * construction with the quoted field name. A second unbind throws because target is set to null
 * first.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenlavel.yunjiwan.R;

import butterknife.internal.Utils;

public class BindAccountActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how repeated unbinding is detected.
     */
    public BindAccountActivity target;

    public BindAccountActivity_ViewBinding(BindAccountActivity target, View source) {
        this.target = target;

        target.rl_wechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rl_wechat'", RelativeLayout.class);
        target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
        target.rl_qq = Utils.findRequiredViewAsType(source, R.id.rl_qq, "field 'rl_qq'", RelativeLayout.class);
        target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    }

    @Override
    public void unbind() {
        BindAccountActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rl_wechat = null;
        target.tv_wechat = null;
        target.rl_qq = null;
        target.tv_qq = null;
    }
}
