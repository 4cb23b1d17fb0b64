/*
 * Shows a web page in an in-app browser screen with a title bar, a progress bar and a status
 * layout. launch packs the url, title and content into intent extras, and initData reads them
 * back, attaches WebClient and ChromeClient to the BrowserView and loads the url. WebClient shows
 * the progress bar while a page loads, hides it and shows content when the page finishes, and
 * installs a reload retry on error; ChromeClient feeds load progress into the bar. The back key
 * walks the web history before leaving the screen, and onDestroy clears the view's cache.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.zenlavel.base.https.Logger;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.widget.BrowserView;
import com.zenlavel.yunjiwan.widget.StatusLayout;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

import ui.status.StatusHost;

public class BrowserViewActivity extends MActivity implements StatusHost {

    public String title;

    public String url;


    @BindView(R.id.titlebar)
    public TitleBar titleBar;

    @BindView(R.id.webview)
    public BrowserView mBrowserView;

    @BindView(R.id.pb_progressbar)
    public ProgressBar mProgressBar;

    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @NonNull
    @Override
    public ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .autoDarkModeEnable(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initData() {

        // These keys must match the ones written by launch.
        title = getIntent().getStringExtra("commonTitle");
        getIntent().getStringExtra("commonContent");
        url = getIntent().getStringExtra("commonUrl");

        // If binding left the view null, nothing is wired or loaded and the title stays unset.
        if (mBrowserView == null) {
            return;
        }

        mBrowserView.setLifecycleOwner(this);
        mBrowserView.setBrowserViewClient(new WebClient());
        mBrowserView.setBrowserChromeClient(new ChromeClient(mBrowserView));
        // A null or empty url loads nothing, so the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            mBrowserView.loadUrl(url);
        }

        // Uses a fixed fallback title when the title extra is null or empty.
        titleBar.titleView.setText(TextUtils.isEmpty(title) ? "云即玩" : title);
    }

    public class WebClient extends BrowserView.BrowserViewClient {

        public final BrowserViewActivity activity = BrowserViewActivity.this;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);
            // Showing content when a page finishes replaces any retry state left over from an
            // earlier error.
            showContent();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Posted through the activity rather than run inline in the web client callback; the
            // retry reloads the current page.
            BrowserViewActivity.this.post(() -> BrowserViewActivity.this.setRetryListener(v -> mBrowserView.reload()));
        }
    }


    public class ChromeClient extends BrowserView.BrowserChromeClient {

        public ChromeClient(BrowserView webView) {
            super(webView);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            Logger.d(title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // WebView reports progress from 0 to 100.
            mProgressBar.setProgress(newProgress);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first pops the web history. Only when there is no history left does the activity's
        // default back handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mBrowserView.canGoBack()) {
            mBrowserView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        if (mBrowserView != null) {
            // Passing true also removes the disk cache files, not only the in-memory cache.
            mBrowserView.clearCache(true);
        }
        super.onDestroy();
    }

    /**
     * 跳转事件
     * @param context 上下文
     * @param url 链接
     * @param title 标题
     * @param content 内容
     */
    public static void launch(Context context, String url,String title,String content) {
        Intent intent = new Intent(context, BrowserViewActivity.class);
        intent.putExtra("commonUrl", url);
        intent.putExtra("commonTitle", title);
        intent.putExtra("commonContent", content);
        // A context that is not an Activity, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
