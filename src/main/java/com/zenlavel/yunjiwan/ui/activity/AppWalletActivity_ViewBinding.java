/*
 * Fills AppWalletActivity's two coin labels, two action labels and one layout from a root view,
 * then clears them on unbind. Each lookup is by id with a required type. unbind nulls all five
 * fields and throws if the binding was already cleared.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zenlavel.yunjiwan.R;

import butterknife.internal.Utils;

public class AppWalletActivity_ViewBinding implements Unbinder {
    public AppWalletActivity target;

    @UiThread
    public AppWalletActivity_ViewBinding(AppWalletActivity target, View source) {
        this.target = target;
        target.tv_playcoin = Utils.findRequiredViewAsType(source, R.id.tv_playcoin, "field 'tv_playcoin'", TextView.class);
        target.tv_cloudcoin = Utils.findRequiredViewAsType(source, R.id.tv_cloudcoin, "field 'tv_cloudcoin'", TextView.class);
        target.tv_get_playcoin = Utils.findRequiredViewAsType(source, R.id.tv_get_playcoin, "field 'tv_get_playcoin'", TextView.class);
        target.tv_get_cloudcoin = Utils.findRequiredViewAsType(source, R.id.tv_get_cloudcoin, "field 'tv_get_cloudcoin'", TextView.class);
        // rl_rlcloudcoin1 must be a RelativeLayout in the layout, or this lookup throws. The four
        // labels above are checked against TextView the same way.
        target.rl_rlcloudcoin1 = Utils.findRequiredViewAsType(source, R.id.rl_rlcloudcoin1, "field 'rl_rlcloudcoin1'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AppWalletActivity target = this.target;
        // A second unbind finds target already null and throws, because the line below clears it
        // before the fields are nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tv_playcoin = null;
        target.tv_cloudcoin = null;
        target.tv_get_playcoin = null;
        target.tv_get_cloudcoin = null;
        target.rl_rlcloudcoin1 = null;
    }
}
