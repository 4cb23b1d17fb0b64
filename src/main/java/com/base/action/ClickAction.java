/*
 * Lets an implementer wire clicks by view id or by view, with itself as the default listener. Id
 * lookup uses the implementer's own findViewById, and both the wiring and the default onClick are
 * handed to ClickDelegate.
 */
package com.base.action;

import android.view.View;

import androidx.annotation.IdRes;

import g.u.a.m.ClickDelegate;

/**
 * 点击事件意图：批量给控件设置点击监听，默认交给 {@link #onClick(View)}。
 */
public interface ClickAction extends View.OnClickListener {

    <V extends View> V findViewById(@IdRes int id);

    default void setOnClickListener(@IdRes int... ids) {
        setOnClickListener(this, ids);
    }

    default void setOnClickListener(View.OnClickListener listener, @IdRes int... ids) {
        ClickDelegate.setOnClickListener(this, listener, ids);
    }

    default void setOnClickListener(View... views) {
        setOnClickListener(this, views);
    }

    default void setOnClickListener(View.OnClickListener listener, View... views) {
        ClickDelegate.setOnClickListener(listener, views);
    }

    @Override
    default void onClick(View view) {
        ClickDelegate.$default$onClick(this, view);
    }
}
