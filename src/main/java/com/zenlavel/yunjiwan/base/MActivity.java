/*
 * Base for screens: initLayout binds ButterKnife views, registers the screen with EventBus, sends
 * clicks from the first TitleBar in the content view to this screen and, when enabled, applies the
 * immersive status bar and lets ImmersionBar fit the title bar below it. The title bar and the
 * status bar config are looked up on first use and cached in fields, so later calls reuse them.
 * The wait dialog is counted, so each showDialog must be matched by a hideDialog before it closes.
 * onDestroy undoes the EventBus registration and drops this screen from the pay and share
 * callbacks if it still holds them.
 */
package com.zenlavel.yunjiwan.base;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.entity.EventMessage;
import com.zenlavel.yunjiwan.helper.EventBusUtils;
import com.zenlavel.yunjiwan.helper.transaction.PayUtils;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

import app.imageloader.ShareManager;
import app.imageutil.BaseActivity;
import app.imageutil.BottomDialog;
import app.ui.dialog.WaitDialog;
import butterknife.ButterKnife;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import ui.status.TitleBarHelper;
import ui.status.TitleBarHost;

/**
 * 业务页面基类：绑定 ButterKnife 视图、标题栏（点击回调到本页）、沉浸式状态栏、吐司和等待框，
 * 并在页面存活期间接收 EventBus 消息（onMainThread）。
 */
public abstract class MActivity extends BaseActivity implements TitleBarHost {

    /** 标题栏，布局里第一个 TitleBar */
    public TitleBar titleBar;
    /** 状态栏沉浸 */
    public ImmersionBar immersionBar;
    /** 等待框和它被要求显示的次数 */
    public BottomDialog waitDialog;
    public int dialogCount;

    @Override
    protected void initLayout() {
        // Binding and the title bar lookup come after super.initLayout, since both read the
        // screen's views.
        super.initLayout();
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onMainThread hears events from layout
        // until the screen is destroyed.
        EventBusUtils.register(this);
        TitleBar bar = getTitleBar();
        if (bar != null) {
            bar.setOnTitleBarListener(this);
        }
        if (isStatusBarEnabled()) {
            // getStatusBarConfig builds the ImmersionBar only once, and init applies it.
            getStatusBarConfig().init();
            if (bar != null) {
                ImmersionBar.setTitleBar(this, bar);
            }
        }
    }

    /**
     * 是否使用沉浸式状态栏
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * 状态栏字体是否深色
     */
    public boolean isStatusBarDarkFont() {
        return true;
    }

    public ImmersionBar getStatusBarConfig() {
        if (immersionBar == null) {
            immersionBar = createStatusBarConfig();
        }
        return immersionBar;
    }

    /**
     * 默认的状态栏配置，子类可在此基础上修改
     */
    public ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this)
                .statusBarDarkFont(isStatusBarDarkFont())
                .navigationBarColor(R.color.white)
                .autoDarkModeEnable(true, 0.2f);
    }

    /**
     * The bar is cached once it is found; while the content view is null or holds no TitleBar,
     * each call searches again.
     */
    @Override
    @Nullable
    public TitleBar getTitleBar() {
        if (titleBar == null) {
            titleBar = obtainTitleBar(getContentView());
        }
        return titleBar;
    }

    @Override
    public TitleBar obtainTitleBar(ViewGroup group) {
        return group == null ? null : TitleBarHelper.findTitleBar(this, group);
    }

    /**
     * 设置页面标题，同时写到标题栏上
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        TitleBar bar = getTitleBar();
        if (bar != null) {
            bar.setTitle(title);
        }
    }

    /**
     * 设置标题栏右项图标
     */
    public void setRightIcon(Drawable drawable) {
        TitleBar bar = getTitleBar();
        if (bar != null) {
            bar.setRightIcon(drawable);
        }
    }

    /**
     * 标题栏左项：返回
     */
    @Override
    public void onLeftClick(View view) {
        onBackPressed();
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(int id) {
        ToastUtils.show(id);
    }

    public void toast(Object object) {
        ToastUtils.show(object);
    }

    /**
     * 等待框是否正在显示
     */
    public boolean isShowDialog() {
        return waitDialog != null && waitDialog.isShowing();
    }

    /**
     * 显示等待框；多次显示要对应多次 hideDialog 才关闭
     */
    public void showDialog() {
        // A closing screen gets no dialog and its count is not raised, so this call needs no
        // matching hideDialog.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Example: two calls make dialogCount 2; the first hideDialog lowers it to 1 and keeps the
        // dialog, and the second lowers it to 0 and dismisses it.
        dialogCount++;
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this).build();
        }
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    /**
     * 隐藏等待框
     */
    public void hideDialog() {
        // The count stops at 0, so extra hideDialog calls change nothing.
        if (dialogCount > 0) {
            dialogCount--;
        }
        if (dialogCount == 0 && isShowDialog() && !isFinishing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed while the window still exists; clearing the field afterwards
        // makes isShowDialog false from then on.
        if (isShowDialog()) {
            waitDialog.dismiss();
        }
        waitDialog = null;
        EventBusUtils.unregister(this);
        // A screen that is still the pay or share callback stops being it.
        if (PayUtils.getInstance().payCallback == this) {
            PayUtils.getInstance().setPayCallback(null);
        }
        if (ShareManager.getInstance().callback == this) {
            ShareManager.getInstance().callback = null;
        }
        super.onDestroy();
    }

    /**
     * EventBus 消息（主线程），子类覆写处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EventMessage event) {
    }
}
