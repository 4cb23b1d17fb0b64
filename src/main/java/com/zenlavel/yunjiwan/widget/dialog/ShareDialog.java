/*
 * A bottom sheet with two icons that dismisses itself on a tap and then shares a fixed web page
 * through the platform that was tapped. The constructor inflates the layout, hides its list view
 * and registers both icons. onClick reads the current user's avatar URL and passes a built share
 * entity to a WxShare or QqShare bound to the activity. Results go to the listener held by the
 * ShareManager singleton.
 */
package com.zenlavel.yunjiwan.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import app.imageloader.ShareManager;
import app.imageutil.BottomDialog;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.loginshare.bean.QQShareEntity;
import com.zenlavel.yunjiwan.loginshare.bean.WxShareEntity;
import com.zenlavel.yunjiwan.loginshare.share.QqShare;
import com.zenlavel.yunjiwan.loginshare.share.WxShare;

/**
 * 详情页的分享面板：选 QQ 或微信后把 App 的分享页分享给好友（同任务页的分享），结果由
 * ShareManager 的监听接收。
 */
public final class ShareDialog extends BottomDialog.Builder<ShareDialog> {

    /**
     * Kept apart from the builder's context because both share classes are given this activity.
     */
    public final Activity activity;
    public final ImageView qqButton;
    public final ImageView wechatButton;

    public ShareDialog(Context context, Activity activity) {
        super(context);
        this.activity = activity;
        setContentView(R.layout.layout_share_dialog);
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        qqButton = findViewById(R.id.iv_qq);
        wechatButton = findViewById(R.id.iv_wechat);
        // Only the two icons are used here, so the layout's list is hidden.
        findViewById(R.id.recycleview).setVisibility(View.GONE);
        setOnClickListener(this, qqButton, wechatButton);
    }

    @Override
    public void onClick(View view) {
        // The sheet is dismissed before sharing, so it closes whichever icon was tapped.
        dismiss();
        // Falls back to an empty image URL when no user info is held, so a logged-out user can
        // still share.
        String figureurl = Constant.userInfo == null ? "" : Constant.userInfo.getFigureurl();
        ShareManager shareManager = ShareManager.getInstance();
        if (view == wechatButton) {
            new WxShare(activity, shareManager.shareListener).doShare(WxShareEntity.createWebPageInfo(false,
                    "http://cloudgame.example/#/", figureurl, "云即玩游戏", "云即玩，一款一点即玩的云游戏 app"));
        } else if (view == qqButton) {
            new QqShare(activity, shareManager.shareListener).doShare(QQShareEntity.createImageTextInfo("云即玩游戏",
                    "http://cloudgame.example/#/", figureurl, "云即玩，一款一点即玩的云游戏 app", AppConfig.getPackageName()));
        }
    }
}
