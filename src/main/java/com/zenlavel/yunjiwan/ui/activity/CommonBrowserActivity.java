/*
 * Shows a web page in a BrowserView, with the title and URL passed as intent extras by start.
 * initData installs a page client and a chrome client, then loads the URL and sets the title bar
 * text. The page client toggles the progress bar and resizes wide images, and the chrome client
 * feeds load progress. A load error shows the status layout's error view, whose retry calls r; r
 * checks connectivity before reloading. Back presses step through browser history before leaving,
 * and onDestroy clears the cache.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.base.https.Logger;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;
import com.zenlavel.yunjiwan.aop.CheckNetAspect;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.widget.BrowserView;
import com.zenlavel.yunjiwan.widget.StatusLayout;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.zenlavel.yunjiwan.aop.CheckNet;
import ui.status.StatusHost;

public class CommonBrowserActivity extends MActivity implements StatusHost {
    /**
     * Cached CheckNet annotation of r, looked up by reflection on the first call and reused after
     * that.
     */
    public static Annotation reloadAnnotation;
    /**
     * Join point description for r, built once in the static block and passed to Factory.makeJP on
     * each call.
     */
    public static final JoinPoint.StaticPart reloadStaticPart;

    static {
        Factory factory = new Factory("CommonBrowserActivity.java", CommonBrowserActivity.class);
        reloadStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "reload", "com.zenlavel.yunjiwan.ui.activity.CommonBrowserActivity", "", "", "", "void"), 114);
    }

    @BindView(2131231630)
    public TitleBar titleBar;
    @BindView(2131231994)
    public BrowserView mBrowserView;
    @BindView(2131231345)
    public ProgressBar mProgressBar;
    @BindView(2131231579)
    public StatusLayout statusLayout;

    public String title;
    public String url;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, since Android requires it
     * to start an activity from outside an existing task.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context,CommonBrowserActivity.class);
        intent.putExtra("commonTitle",title);
        intent.putExtra("commonUrl",url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public int getLayoutId() {
        return 2131427374;
    }

    @Override
    public void initData() {

        title = getIntent().getStringExtra("commonTitle");
        url = getIntent().getStringExtra("commonUrl");
        String content = getIntent().getStringExtra("commonContent");

        // With no browser view, nothing is loaded and the title is left as it is.
        if (mBrowserView == null) {
            return;
        }
        getLifecycle().addObserver(mBrowserView);
        // 设置 WebViewClient 对象
        mBrowserView.setBrowserViewClient(new PageViewClient());
        // 设置 WebChromeClient 对象
        mBrowserView.setBrowserChromeClient(new ProgressChromeClient(mBrowserView));

        // A null or empty URL loads nothing, so the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            mBrowserView.loadUrl(url);
        }
        // Falls back to the app name when no title extra was given.
        titleBar.titleView.setText(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title);



    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onDestroy() {


        if (mBrowserView != null) {
                // Clears the WebView cache, disk files included, before the activity is torn down.
                mBrowserView.clearCache(true);
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history; only when there is none does the activity
        // handle the key itself.
        if (keyCode == KeyEvent.KEYCODE_BACK && mBrowserView.canGoBack()) {
            mBrowserView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class PageViewClient extends BrowserView.BrowserViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the progress bar and injects a script that shrinks any image wider than the
            // document body to the body's width. The second loadUrl calls the function the first
            // one defines, so their order matters.
            mProgressBar.setVisibility(View.GONE);
            view.loadUrl("javascript:function ResizeImages() {var myimg,oldwidth;var maxwidth = document.body.clientWidth;for(i=0;i <document.images.length;i++){myimg = document.images[i];if(myimg.width > maxwidth){oldwidth = myimg.width;myimg.width = maxwidth;}}}");
            view.loadUrl("javascript:ResizeImages();");


            // A page that finishes loading after a retry removes the error view.
            if (statusLayout != null && statusLayout.isShow()) {
                statusLayout.hide();
            }
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Shows the error view through post; its retry button calls r.
            post(() -> showError(v -> r()));
        }
    }

    public class ProgressChromeClient extends BrowserView.BrowserChromeClient {

        public ProgressChromeClient(BrowserView view) {
            super(view);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // WebView reports progress from 0 to 100, which matches the ProgressBar's default
            // maximum.
            mProgressBar.setProgress(newProgress);
        }
        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {

        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The page title is only logged; the title bar keeps the text set in initData.
            Logger.d(title);
        }
    }

    /**
     * 重新加载
     */
    @CheckNet
    public final void r() {
        // Runs the CheckNet check inline. When the application and a ConnectivityManager are both
        // available, having no active network, or one that is not connected, shows a hint toast
        // and skips the reload. If either is unavailable, the reload goes ahead without a check.
        try {
            Factory.makeJP(reloadStaticPart, this, this);
            CheckNetAspect.aspectOf();
            Annotation annotation = CommonBrowserActivity.reloadAnnotation;
            if (annotation == null) {
                annotation = CommonBrowserActivity.class.getDeclaredMethod("r").getAnnotation(CheckNet.class);
                CommonBrowserActivity.reloadAnnotation = annotation;
            }
            CheckNet checkNet = (CheckNet) annotation;
            Application application = getApplication();
            if (application != null) {
                ConnectivityManager manager = ContextCompat.getSystemService(application, ConnectivityManager.class);
                if (manager != null) {
                    NetworkInfo info = manager.getActiveNetworkInfo();
                    if (info == null || !info.isConnected()) {
                        ToastUtils.show(R.string.hint_layout_no_data);
                        return;
                    }
                }
            }
            mBrowserView.reload();
        } catch (Throwable throwable) {
            // Reflection failures and anything thrown by the reload propagate unchanged; the
            // RuntimeException return type only lets this be written as a throw.
            throw rethrow(throwable);
        }
    }

    // 不声明地抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked generic cast lets any Throwable, checked or not, leave without a throws
        // clause.
        throw (T) thrown;
    }
}
