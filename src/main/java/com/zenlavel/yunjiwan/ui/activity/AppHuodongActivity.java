/*
 * Shows a promotion screen with a close icon, three membership purchase buttons and three coin
 * purchase buttons, all bound into public fields by AppHuodongActivity_ViewBinding. initData
 * registers this activity as the single click listener for all seven views, and onClick routes by
 * view id. Each purchase button first asks LoginChecker whether the user is logged in. If so, it
 * opens OpenVipActivity or OpenCloudPayActivity with the button's position (0, 1 or 2) and closes
 * this screen. If not, it opens the fullscreen login screen and leaves this one open.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.widget.CssTextView;

import app.imageloader.LoginChecker;

public class AppHuodongActivity extends MActivity implements View.OnClickListener {

    @BindView(R.id.iv_close)
    public ImageView iv_close;

    @BindView(R.id.tv_buy1)
    public CssTextView tv_buy1;
    @BindView(R.id.tv_buy2)
    public CssTextView tv_buy2;
    @BindView(R.id.tv_buy3)
    public CssTextView tv_buy3;

    @BindView(R.id.tv_coin1)
    public CssTextView tv_coin1;
    @BindView(R.id.tv_coin2)
    public CssTextView tv_coin2;
    @BindView(R.id.tv_coin3)
    public CssTextView tv_coin3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_huodong;
    }

    @Override
    public void initData() {
        // All seven views share one handler, so a new button needs both an entry here and a case
        // in onClick, or its taps are ignored.
        setOnClickListener(iv_close, tv_buy1, tv_buy2, tv_buy3,tv_coin1, tv_coin2, tv_coin3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            // The value passed follows button order: tv_buy1 gives 0, tv_buy2 gives 1, tv_buy3
            // gives 2. The coin buttons pass 0 to 2 the same way to OpenCloudPayActivity.
            case R.id.tv_buy1:
                if (LoginChecker.getInstance().isLoggedIn()) {
                    OpenVipActivity.startWithSelect(getContext(), 0);
                    finish();
                } else {
                    // On the not-logged-in path finish is not called, so after logging in the user
                    // returns here and must tap the button again.
                    startLoginActivity();
                }
                break;
            case R.id.tv_buy2:
                if (LoginChecker.getInstance().isLoggedIn()) {
                    OpenVipActivity.startWithSelect(getContext(), 1);
                    finish();
                } else {
                    startLoginActivity();
                }
                break;
            case R.id.tv_buy3:
                if (LoginChecker.getInstance().isLoggedIn()) {
                    OpenVipActivity.startWithSelect(getContext(), 2);
                    finish();
                } else {
                    startLoginActivity();
                }
                break;
            case R.id.tv_coin1:
                if (LoginChecker.getInstance().isLoggedIn()) {
                    OpenCloudPayActivity.start(getContext(), 0);
                    finish();
                } else {
                    startLoginActivity();
                }
                break;
            case R.id.tv_coin2:
                if (LoginChecker.getInstance().isLoggedIn()) {
                    OpenCloudPayActivity.start(getContext(), 1);
                    finish();
                } else {
                    startLoginActivity();
                }
                break;
            case R.id.tv_coin3:
                if (LoginChecker.getInstance().isLoggedIn()) {
                    OpenCloudPayActivity.start(getContext(), 2);
                    finish();
                } else {
                    startLoginActivity();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag is added after super.onCreate, so it is set only once the
        // base activity has run its own creation steps.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * Login is started as a plain new activity without finishing this one, which keeps the
     * promotion screen on the back stack beneath it.
     */
    public void startLoginActivity(){
        startActivity(new Intent(this, MyELoginActivityFullscreen.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
