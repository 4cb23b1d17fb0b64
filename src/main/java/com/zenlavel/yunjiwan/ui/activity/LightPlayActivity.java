/*
 * Connects a cloud PC for the game version named by the gid extra as soon as the page loads.
 * initData registers this activity as ConnectHelper's callback before requesting clusters, so a
 * queue comes back to showQueueDialog. The queue dialog either repeats the same request or opens
 * the member center. The title bar's right-button and title clicks do nothing here.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.base.BaseDialog;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.helper.ConnectHelper;
import com.zenlavel.yunjiwan.widget.dialog.DialogEventListener;
import com.zenlavel.yunjiwan.widget.dialog.QueueDialog;

/**
 * 高级畅玩：云游戏详情为实名的大会员打开它，intent 带 gid（游戏的高级畅玩版本）。一打开就为 gid
 * 申请云电脑（ConnectHelper：有空闲的即连接并进入云玩，否则排队）；排队框可继续排队或去会员中心。
 */
public class LightPlayActivity extends MActivity implements ConnectHelper.ConnectCallBack {

    public String gid;
    public TextView tv_status;

    @Override
    public int getLayoutId() {
        return R.layout.activity_light_play;
    }

    @Override
    public void initData() {
        // A missing extra leaves gid null, and that null is still sent to ConnectHelper.
        gid = getIntent().getStringExtra("gid");
        tv_status = findViewById(R.id.tv_status);
        tv_status.setText("正在连接高级畅玩云电脑…");
        // Registered before getClusters, so the helper already reports to this page when it
        // answers.
        ConnectHelper.getInstance().setConnectCallBack(this);
        ConnectHelper.getInstance().getClusters(this, gid, 0, "");
    }

    @Override
    public void showQueueDialog() {
        // The status text changes before the dialog shows and is not reset when the request is
        // retried.
        tv_status.setText("排队中");
        QueueDialog queueDialog = new QueueDialog(getContext(), "");
        queueDialog.listener = new DialogEventListener() {
            @Override
            public void onOpenMember(BaseDialog dialog) {
                dialog.dismiss();
                // Leaves the queue and opens the member center with 0 and
                // Constant.MainMemberCallback.
                MemberCenterActivity.start(getContext(), 0, Constant.MainMemberCallback);
            }

            @Override
            public void onKeepQueue(BaseDialog dialog) {
                dialog.dismiss();
                // Retries with the same arguments; if the queue is still full, the helper's
                // callback leads back to showQueueDialog.
                ConnectHelper.getInstance().getClusters(LightPlayActivity.this, gid, 0, "");
            }
        };
        queueDialog.show();
    }

    /**
     * Left empty, so taps on the right title button and on the title do nothing on this page.
     */
    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void onTitleClick(View view) {
    }
}
