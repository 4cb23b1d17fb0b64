/*
 * Shows a wallet with two coin counts read from the launching intent under "nPlayCoin" and
 * "nCloudCoin". It also has three tappable views, each of which opens another activity and then
 * closes the wallet. The views come from AppWalletActivity_ViewBinding. initData wires the
 * tappable ones to onClick. onRestart posts a WalletApkInfoTask on the UI thread.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MActivity;

import app.ui.callback.WalletApkInfoTask;

public class AppWalletActivity extends MActivity implements View.OnClickListener {
    @BindView(R.id.tv_playcoin)
    public TextView tv_playcoin;

    @BindView(R.id.tv_cloudcoin)
    public TextView tv_cloudcoin;

    @BindView(R.id.tv_get_playcoin)
    public TextView tv_get_playcoin;

    @BindView(R.id.tv_get_cloudcoin)
    public TextView tv_get_cloudcoin;

    @BindView(R.id.rl_rlcloudcoin1)
    public RelativeLayout rl_rlcloudcoin1;

    /**
     * Both counts default to 0 and are replaced in onCreate from the intent extras.
     */
    public int playCoin = 0;
    public int cloudCoin = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_walletnew;
    }

    @Override
    public void initData() {
        setOnClickListener(tv_get_playcoin, tv_get_cloudcoin, rl_rlcloudcoin1);
    }

    @Override
    public void onClick(View v) {
        // Stays null for any unmatched view id, in which case nothing is started and the wallet
        // stays open.
        Class<? extends Activity> taskActionClass = null;
        switch (v.getId()) {
            case R.id.tv_get_playcoin:
                taskActionClass = TaskActivity.class;
                break;
            case R.id.tv_get_cloudcoin:
                taskActionClass = OpenCloudPayActivity.class;
                break;
            case R.id.rl_rlcloudcoin1:
                taskActionClass = UserPropertyActivity.class;
                break;
        }
        if (null != taskActionClass) {
            startActivity(taskActionClass);
            // The wallet finishes only after a target was chosen, so it is not left on the back
            // stack behind the new screen.
            this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Intent intent = getIntent();
        // A missing extra gives 0, so the wallet then shows 0 for that coin.
        playCoin = intent.getIntExtra("nPlayCoin", 0);
        cloudCoin = intent.getIntExtra("nCloudCoin", 0);
        // tv_playcoin and tv_cloudcoin are assigned only by the view binding, so they must be
        // bound before this line runs, that is, by super.onCreate.
        tv_playcoin.setText(String.valueOf(playCoin));
        tv_cloudcoin.setText(String.valueOf(cloudCoin));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
        // Returning to the wallet posts a WalletApkInfoTask for this activity onto the UI thread.
        runOnUiThread(new WalletApkInfoTask(this));
    }
}
