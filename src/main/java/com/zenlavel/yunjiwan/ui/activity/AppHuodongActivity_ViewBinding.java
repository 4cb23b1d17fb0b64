/*
 * Fills AppHuodongActivity's public view fields from a root view and clears them again. The
 * constructor looks up the close icon and the six CssTextView buttons by id. It assigns each one
 * into the activity's matching field. unbind nulls those fields and may run only once per binding.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.CssTextView;

import butterknife.internal.Utils;

public class AppHuodongActivity_ViewBinding implements Unbinder {
    public AppHuodongActivity target;

    @UiThread
    public AppHuodongActivity_ViewBinding(AppHuodongActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is missing from source or the view is not of the
        // given class. The quoted field name is used only to describe which binding failed.
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.tv_buy1 = Utils.findRequiredViewAsType(source,R.id.tv_buy1,"field 'tv_buy1'",CssTextView.class);
        target.tv_buy2 = Utils.findRequiredViewAsType(source,R.id.tv_buy2,"field 'tv_buy2'",CssTextView.class);
        target.tv_buy3 = Utils.findRequiredViewAsType(source,R.id.tv_buy3,"field 'tv_buy3'",CssTextView.class);
        target.tv_coin1 = Utils.findRequiredViewAsType(source,R.id.tv_coin1,"field 'tv_coin1'",CssTextView.class);
        target.tv_coin2 = Utils.findRequiredViewAsType(source,R.id.tv_coin2,"field 'tv_coin2'",CssTextView.class);
        target.tv_coin3 = Utils.findRequiredViewAsType(source,R.id.tv_coin3,"field 'tv_coin3'",CssTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AppHuodongActivity target = this.target;
        // Clearing this.target before nulling the views means a second unbind call finds null and
        // throws instead of silently running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_close = null;

        target.tv_buy1 = null;
        target.tv_buy2 = null;
        target.tv_buy3 = null;

        target.tv_coin1 = null;
        target.tv_coin2 = null;
        target.tv_coin3 = null;
    }
}
