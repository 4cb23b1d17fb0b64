/*
 * doAuth starts the QQ login with loginListener, and the page must pass its onActivityResult here
 * so the SDK can deliver the login result to that listener. On success the token and openid are
 * stored on the Tencent instance. A user info request then follows, and its result reaches the
 * page's listener.
 */
package com.zenlavel.yunjiwan.loginshare.auth;

import android.app.Activity;
import android.content.Intent;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zenlavel.yunjiwan.loginshare.base.AuthApi;
import com.zenlavel.yunjiwan.loginshare.base.SocialType;

import org.json.JSONObject;

/**
 * QQ 授权登录：登录 QQ 后读取它的用户信息，把用户信息的 JSON 交给 onComplete；
 * 之后 getAccessToken / getOpenID 给出这次登录的令牌与 openid。
 */
public class QqAuth extends AuthApi {

    public static final String APP_ID = "YOUR_QQ_APP_ID";

    public final Tencent tencent;

    public QqAuth(Activity activity, OnAuthListener listener) {
        super(activity, listener);
        tencent = Tencent.createInstance(APP_ID, activity.getApplicationContext());
    }

    /**
     * @param qrcode 用二维码登录（电视等没有 QQ 的设备）
     */
    public void doAuth(boolean qrcode) {
        tencent.login(activity, "all", loginListener, qrcode);
    }

    /** 页面收到的 QQ 登录结果交给 SDK */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
    }

    public String getAccessToken() {
        return tencent.getAccessToken();
    }

    public String getOpenID() {
        return tencent.getOpenId();
    }

    /** 登录结果：保存令牌与 openid，再读用户信息 */
    public final IUiListener loginListener = new Result() {
        // Extends Result, so login errors and cancels reach the page too, but the login response
        // itself is not forwarded; only the later user info is.
        @Override
        public void onComplete(Object response) {
            JSONObject json = (JSONObject) response;
            // optString yields an empty string for a missing key, so a missing token is stored as
            // empty instead of failing.
            tencent.setAccessToken(json.optString("access_token"), json.optString("expires_in"));
            tencent.setOpenId(json.optString("openid"));
            new UserInfo(activity, tencent.getQQToken()).getUserInfo(new Result());
        }
    };

    /** 用户信息的结果，错误与取消都交给页面 */
    public class Result implements IUiListener {
        @Override
        public void onComplete(Object response) {
            listener.onComplete(SocialType.QQ, response);
        }

        @Override
        public void onError(UiError error) {
            // Only the error message is passed on.
            listener.onError(SocialType.QQ, error.errorMessage);
        }

        @Override
        public void onCancel() {
            listener.onCancel(SocialType.QQ);
        }
    }
}
