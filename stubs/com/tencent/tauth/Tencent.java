/*
 * Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect), a sign-in and share
 * service that can't be had here. Its login is answered as cancelled (no QQ to sign in with), so the
 * app's QQ buttons end in their "cancelled" branch; QQ is reported not installed, so sharing ends in
 * its "not installed" branch. Tokens set on it are kept.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** The QQ login page: closed without signing in. */
    public int login(Activity activity, String scope, IUiListener listener, boolean qrcode) {
        new Handler(Looper.getMainLooper()).post(listener::onCancel);
        return 0;
    }

    /** Hands a QQ login result that came back to the activity to the listener: none come here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    /** The QQ share page: there is no QQ to share with. */
    public void shareToQQ(Activity activity, android.os.Bundle params, IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new UiError(-1, "QQ 未安装")));
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        token.openId = openId;
    }

    public String getAccessToken() {
        return token.accessToken;
    }

    public String getOpenId() {
        return token.openId;
    }

    public QQToken getQQToken() {
        return token;
    }
}
