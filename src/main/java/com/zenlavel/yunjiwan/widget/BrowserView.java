package com.zenlavel.yunjiwan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * The web view of the web page screens. JavaScript and DOM storage are on and pages open inside
 * the view. It follows its screen's lifecycle once the screen hands it over
 * ({@link #setLifecycleOwner} or {@code getLifecycle().addObserver(view)}): resumed and paused
 * with the screen, destroyed with it. The screens' page and chrome callbacks extend
 * {@link BrowserViewClient} and {@link BrowserChromeClient}.
 */
public class BrowserView extends WebView implements LifecycleEventObserver {

    public BrowserView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // pages open here rather than in another browser
        setWebViewClient(new BrowserViewClient());
    }

    /**
     * 让网页跟随界面的生命周期
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    public void setBrowserViewClient(BrowserViewClient client) {
        setWebViewClient(client);
    }

    public void setBrowserChromeClient(BrowserChromeClient client) {
        setWebChromeClient(client);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                onResume();
                resumeTimers();
                break;
            case ON_PAUSE:
                onPause();
                pauseTimers();
                break;
            case ON_DESTROY:
                source.getLifecycle().removeObserver(this);
                stopLoading();
                destroy();
                break;
            default:
                break;
        }
    }

    /**
     * 网页加载回调：页面在本控件内打开
     */
    public static class BrowserViewClient extends WebViewClient {
    }

    /**
     * 网页界面回调（标题、图标、进度），持有它所属的网页控件
     */
    public static class BrowserChromeClient extends WebChromeClient {

        public final BrowserView webView;

        public BrowserChromeClient(BrowserView webView) {
            this.webView = webView;
        }
    }
}
