/*
 * A CollapsingToolbarLayout that carries a Listener reference for a screen; the toolbar behaves as
 * the stock one.
 */
package com.zenlavel.yunjiwan.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * 首页头部的折叠标题栏，持有关心它的界面
 */
public class XCollapsingToolbarLayout extends CollapsingToolbarLayout {

    /**
     * Set from outside; this class never reads or calls it.
     */
    public Listener listener;

    public XCollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public XCollapsingToolbarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** 关心折叠标题栏的界面 */
    public interface Listener {
    }
}
