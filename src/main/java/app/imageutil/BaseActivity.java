/*
 * Base screen that builds itself in a fixed order during onCreate: layout, then views, then data.
 * That order lets initView find views in the layout and lets initData use them. It owns a
 * main-thread Handler whose pending posts are dropped in onDestroy. It swaps in the new intent in
 * onNewIntent so extras reflect the latest launch. It also wraps keyboard helpers and hides the
 * keyboard from the focused view before finishing.
 */
package app.imageutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.io.Serializable;

import androidx.appcompat.app.AppCompatActivity;

import com.base.action.ClickAction;

import app.common.base.util.KeyboardUtils;
import g.u.a.m.ActivityStarter;
import ui.status.Swipeable;

/**
 * 页面基类：onCreate 里依次 initLayout（加载 getLayoutId 布局）、initView、initData。
 */
public abstract class BaseActivity extends AppCompatActivity implements ClickAction, Swipeable {

    /** 主线程 Handler，页面销毁时清空 */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the activity is set up before any content view is set.
        super.onCreate(savedInstanceState);
        initLayout();
        initView();
        initData();
    }

    /**
     * 加载布局；getLayoutId 不大于 0 时不加载
     */
    protected void initLayout() {
        // getLayoutId is called twice here. A value of 0 or less means this method sets no content
        // view.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    /**
     * 布局 id
     */
    public abstract int getLayoutId();

    /**
     * 初始化控件
     */
    public void initView() {
    }

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 页面再次启动（singleTask）时换上新的 intent，之后读到的页面参数是这次的
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the first launch's intent, and
        // getSerializable would read its old extras.
        setIntent(intent);
    }

    /**
     * 页面参数（intent extras）里的 Serializable 值
     */
    public Serializable getSerializable(String name) {
        // Gives null when no extra of that name is present.
        return getIntent().getSerializableExtra(name);
    }

    @Override
    public boolean isSwipeEnable() {
        return true;
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return ActivityStarter.$default$getActivity(this);
    }

    /**
     * 跳转到 cls 页面
     */
    public void startActivity(Class<? extends Activity> cls) {
        ActivityStarter.$default$startActivity(this, cls);
    }

    /**
     * 内容布局（android.R.id.content）
     */
    public ViewGroup getContentView() {
        // Window.ID_ANDROID_CONTENT is android.R.id.content, the frame that holds the set layout.
        return findViewById(Window.ID_ANDROID_CONTENT);
    }

    public void showKeyboard(View view) {
        KeyboardUtils.showKeyboard(this, view);
    }

    public void hideKeyboard(View view) {
        KeyboardUtils.hideKeyboard(this, view);
    }

    public void toggleSoftInput(View view) {
        KeyboardUtils.toggleSoftInput(this, view);
    }

    public boolean post(Runnable action) {
        // Posts go through the activity's own handler, so onDestroy can cancel them all at once.
        return handler.post(action);
    }

    public boolean postDelayed(Runnable action, long delayMillis) {
        return handler.postDelayed(action, delayMillis);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, so delayed work does not run
        // against a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 关闭页面前收起软键盘
     */
    @Override
    public void finish() {
        View focus = getCurrentFocus();
        // If nothing has focus, the keyboard is left alone and the page simply finishes.
        if (focus != null) {
            hideKeyboard(focus);
        }
        super.finish();
    }
}
