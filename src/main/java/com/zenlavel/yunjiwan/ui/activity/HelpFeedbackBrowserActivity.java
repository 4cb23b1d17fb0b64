/*
 * Shows a single help page in an embedded browser, with a progress bar, a title and a button that
 * opens the submit screen. The URL and title come from the intent. The page client shows and hides
 * the bar around each load and shows the content once a page finishes. The chrome client moves the
 * bar as progress changes. Back steps through the browser's history before leaving the screen.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.zenlavel.base.https.Logger;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.widget.BrowserView;
import com.zenlavel.yunjiwan.widget.StatusLayout;
import com.zenlavel.yunjiwan.widget.titlbar.TitleBar;

import ui.status.StatusHost;
import app.ui.callback.HelpFeedbackRunnable;

/**
 *    desc   : ===========帮助与反馈详情界面============
 */
public class HelpFeedbackBrowserActivity extends MActivity implements StatusHost {
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.webview)
    public BrowserView mBrowserView;
    @BindView(R.id.pb_progressbar)
    public ProgressBar mProgressBar;
    @BindView(R.id.tv_submit)
    public TextView tv_submit;

    public String title;
    public String url;
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_helpfeedback_webview;
    }

    @NonNull
    @Override
    public ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).autoDarkModeEnable(true);
    }

    @Override
    public void initData() {
        // Both extras may be absent. A missing URL loads nothing, and a missing title falls back
        // to the default text.
        title = getIntent().getStringExtra("commonTitle");
        url = getIntent().getStringExtra("commonUrl");
        if (mBrowserView == null) {
            // Returning here leaves the title unset and the submit button without a click handler.
            return;
        }
        mBrowserView.setLifecycleOwner(this);
        mBrowserView.setBrowserViewClient(new PageClient());
        mBrowserView.setBrowserChromeClient(new ProgressChromeClient(mBrowserView));

        if (!TextUtils.isEmpty(url)) {
            mBrowserView.loadUrl(url);
        }

        String text = null;
        if (TextUtils.isEmpty(title)) {
            text = "帮助与反馈";
        } else {
            text = title;
        }
        titleBar.titleView.setText(text);
        setOnClickListener(tv_submit);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onDestroy() {
        if (mBrowserView != null) {
            // Cleared before super.onDestroy(), while the view is still usable.
            mBrowserView.clearCache(true);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the page history first. It closes the screen only when no earlier
        // page remains.
        if (keyCode == KeyEvent.KEYCODE_BACK && mBrowserView.canGoBack()) {
            mBrowserView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class PageClient extends BrowserView.BrowserViewClient {

        public final HelpFeedbackBrowserActivity activity = HelpFeedbackBrowserActivity.this;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // 显示进度条
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // 隐藏进度条
            mProgressBar.setVisibility(View.GONE);
            // Replaces any loading or error state in the status layout with the page.
            showContent();
        }

        @Override
        public void onReceivedError(WebView view, final int errorCode, String description, String failingUrl) {
            // The runnable gets this client, and through its activity field it can reach the
            // screen. It is posted instead of run directly inside the browser callback.
            post(new HelpFeedbackRunnable(this));
        }
    }

    public class ProgressChromeClient extends BrowserView.BrowserChromeClient {

        public ProgressChromeClient(BrowserView view) {
            super(view);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100, and the bar takes it as it comes.
            mProgressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            Logger.d(title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {

        }
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        if (view == tv_submit) {
            startActivity(SubmitFeedbackActivity.class);
        }
    }
}
