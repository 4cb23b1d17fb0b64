/*
 * Fragment base with its own title bar. On each new view it finds the first TitleBar in the root
 * view, sends its clicks to this fragment and, if isStatusBarEnabled, lets ImmersionBar fit the
 * bar below the status bar. Each onResume reapplies the fragment's cached ImmersionBar config, so
 * a fragment that turns the feature on sets the status bar whenever it comes to the front. The
 * dark font setting follows the attached screen unless a subclass overrides it.
 */
package com.zenlavel.yunjiwan.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

import ui.status.TitleBarHelper;
import ui.status.TitleBarHost;

/**
 * 带标题栏的 Fragment：布局里第一个 TitleBar 的点击回调到本 Fragment；
 * isStatusBarEnabled 为 true 时显示到前台即配置沉浸式状态栏。
 */
public abstract class TitleBarFragment<A extends MActivity> extends MFragment<A> implements TitleBarHost {

    public TitleBar titleBar;
    public ImmersionBar immersionBar;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The bar cached from an earlier view is cleared so the lookup runs on the new view; this
        // setup happens before super.onViewCreated.
        titleBar = null;
        TitleBar bar = getTitleBar();
        if (bar != null) {
            bar.setOnTitleBarListener(this);
            if (isStatusBarEnabled()) {
                ImmersionBar.setTitleBar(this, bar);
            }
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
        }
    }

    /**
     * 是否由本 Fragment 配置沉浸式状态栏
     */
    public boolean isStatusBarEnabled() {
        return false;
    }

    public boolean isStatusBarDarkFont() {
        A activity = getAttachActivity();
        // With no attached screen, the fragment uses dark font.
        return activity == null || activity.isStatusBarDarkFont();
    }

    public ImmersionBar getStatusBarConfig() {
        // Built once per fragment and bound to this fragment rather than to its screen.
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this)
                    .statusBarDarkFont(isStatusBarDarkFont())
                    .navigationBarColor(R.color.white)
                    .autoDarkModeEnable(true, 0.2f);
        }
        return immersionBar;
    }

    @Nullable
    @Override
    public TitleBar getTitleBar() {
        // Until rootView is a ViewGroup this returns null, and the next call searches again.
        if (titleBar == null && rootView instanceof ViewGroup) {
            titleBar = obtainTitleBar((ViewGroup) rootView);
        }
        return titleBar;
    }

    @Override
    public TitleBar obtainTitleBar(ViewGroup group) {
        return TitleBarHelper.findTitleBar(this, group);
    }

    @Override
    public void setTitle(CharSequence title) {
        TitleBar bar = getTitleBar();
        if (bar != null) {
            bar.setTitle(title);
        }
    }
}
