/*
 * Hosts a full-screen web page in a BrowserView, with a progress bar and a status layout. start
 * packs a title and URL into the Intent. initData wires the page and chrome clients and loads the
 * URL with a fixed Referer header. PageClient hands WeChat and Alipay payment links to outside
 * apps, drives the progress bar and shows content when a page finishes. ChromeClient feeds titles,
 * icons and progress back to the activity, and back presses walk the web history before leaving.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlavel.base.https.Logger;
import com.zenlavel.yunjiwan.R;
import app.ui.callback.DelayedLoadTask;
import com.zenlavel.yunjiwan.base.MActivity;
import ui.status.StatusHost;
import com.zenlavel.yunjiwan.widget.BrowserView;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import java.util.HashMap;
import java.util.Map;

public class GameBrowserViewActivity extends MActivity implements StatusHost {
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;
    @BindView(R.id.webview)
    public BrowserView mBrowserView;
    @BindView(R.id.pb_progressbar)
    public ProgressBar mProgressBar;//网页加载进度条
    public String url;

    /**
     * Callers without an Activity context get FLAG_ACTIVITY_NEW_TASK, which Android requires to
     * start an activity from outside an activity task.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, GameBrowserViewActivity.class);
        intent.putExtra("commonTitle", title);
        intent.putExtra("commonUrl", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5_game_webview;
    }

    @Override
    public void initData() {
        String commonTitle = getIntent().getStringExtra("commonTitle");
        url = getIntent().getStringExtra("commonUrl");
        // Stops if the web view was not bound; the extras have been read but nothing loads.
        if (mBrowserView==null)return;
        mBrowserView.setLifecycleOwner(this);
        mBrowserView.setBrowserViewClient(new PageClient());
        mBrowserView.setBrowserChromeClient(new ChromeClient(mBrowserView));
        // An empty or missing URL leaves the web view without any page.
        if (!TextUtils.isEmpty(url)) {
            Map<String, String> maps = new HashMap<>();
            maps.put("Referer", "http://www.webgame.example");
            mBrowserView.loadUrl(url, maps);
        }
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @NonNull
    @Override
    public ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
    }
    /**
     * Page callbacks for mBrowserView; they read and change the outer activity's progress bar and
     * status layout.
     */
    public class PageClient extends BrowserView.BrowserViewClient {
        public final GameBrowserViewActivity activity = GameBrowserViewActivity.this;

        @Override
        public void onPageStarted(WebView view, String legalUrl, Bitmap favicon) {
            Logger.d(legalUrl);
            if(!TextUtils.isEmpty(legalUrl)){
                if(legalUrl.startsWith("weixin://")){ //微信支付链接
                    try {
                        Intent intent=new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(legalUrl));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if(legalUrl.startsWith("alipays://")){ //支付宝链接
                    try {
                        // 以下固定写法
                        final Intent intent = Intent.parseUri(legalUrl,Intent.URI_INTENT_SCHEME);
                        // The parsed intent is limited to browsable handlers. Component and
                        // selector are cleared and URI-grant flags are stripped, so the link alone
                        // cannot pick a target component or pass URI permissions.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.setFlags(intent.getFlags()
                                & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Shown at every page start, payment links included, and hidden again in
            // onPageFinished.
            mProgressBar.setVisibility(View.VISIBLE); //开始进度条进度显示
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);//隐藏进度条
            showContent();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // A load error posts a DelayedLoadTask built from this client onto the activity rather
            // than acting right away.
            post(new DelayedLoadTask(this));
        }
    }

    public class ChromeClient extends BrowserView.BrowserChromeClient {
        public ChromeClient(BrowserView BrowserView) {
            super(BrowserView);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Null titles are skipped, so the current title stays.
            if (title != null) {
                setTitle(title);
            }
        }
        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            if (icon != null) {
                Drawable bitmapImage = new BitmapDrawable(getResources(), icon);
                setRightIcon(bitmapImage);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and goes straight into the bar.
            mProgressBar.setProgress(newProgress);
        }
    }
    @Override
    public void onDestroy() {
        /** 清理 WebView 缓存数据 */
        if (mBrowserView!=null)
            mBrowserView.clearCache(true);
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history: three pages deep takes two presses to reach
        // the first page and a third to leave the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mBrowserView.canGoBack()) {
            mBrowserView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }
}
