/*
 * Shares a titled link with a picture to a QQ friend through the Tencent QQ SDK and reports the
 * result to the listener inherited from ShareApi. The constructor builds one Tencent instance from
 * QqAuth's app id. doShare first checks that QQ is installed. It then packs the entity's fields
 * into a Bundle and hands it to shareToQQ, whose complete, error and cancel callbacks map onto the
 * listener's ok, fail and cancel calls.
 */
package com.zenlavel.yunjiwan.loginshare.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zenlavel.yunjiwan.loginshare.auth.QqAuth;
import com.zenlavel.yunjiwan.loginshare.base.ShareApi;
import com.zenlavel.yunjiwan.loginshare.base.SocialType;
import com.zenlavel.yunjiwan.loginshare.bean.QQShareEntity;

/**
 * QQ 分享：把图文发给 QQ 好友。
 */
public class QqShare extends ShareApi {

    public final Tencent tencent;

    public QqShare(Activity activity, OnShareListener listener) {
        super(activity, listener);
        // Uses the same app id as QqAuth, so login and sharing go through one QQ app registration.
        tencent = Tencent.createInstance(QqAuth.APP_ID, activity.getApplicationContext());
    }

    public void doShare(QQShareEntity entity) {
        // Without QQ the share ends here with a fail callback carrying an install hint, and no SDK
        // call is made.
        if (!tencent.isQQInstalled(activity)) {
            listener.onShareFail(SocialType.QQ_Share, "您还没有安装QQ，请先安装QQ客户端");
            return;
        }
        Bundle params = new Bundle();
        // Type 1 is the SDK's default text-and-picture share, and the string keys below are the
        // ones shareToQQ reads.
        params.putInt("req_type", 1);
        params.putString("title", entity.title);
        params.putString("targetUrl", entity.targetUrl);
        params.putString("imageUrl", entity.imageUrl);
        params.putString("summary", entity.summary);
        params.putString("appName", entity.appName);
        tencent.shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object response) {
                listener.onShareOk(SocialType.QQ_Share);
            }

            @Override
            public void onError(UiError error) {
                // Only the SDK's error message is passed on; the error code is dropped.
                listener.onShareFail(SocialType.QQ_Share, error.errorMessage);
            }

            @Override
            public void onCancel() {
                listener.onCancel(SocialType.QQ_Share);
            }
        });
    }
}
