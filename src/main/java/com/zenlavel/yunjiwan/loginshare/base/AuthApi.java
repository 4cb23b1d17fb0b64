/*
 * Subclasses use the shared activity to launch the platform's authorization and report every
 * outcome through the listener, tagged with a SocialType so one listener can serve several
 * platforms.
 */
package com.zenlavel.yunjiwan.loginshare.base;

import android.app.Activity;

/**
 * 第三方授权登录的基类：拉起授权的页面和接收结果的回调。
 */
public abstract class AuthApi {

    public final Activity activity;
    public final OnAuthListener listener;

    public AuthApi(Activity activity, OnAuthListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * 授权结果：onComplete 的数据是微信的 WeiXin（授权码）或 QQ 用户信息的 JSON
     */
    public interface OnAuthListener {
        void onComplete(SocialType type, Object data);

        void onError(SocialType type, String error);

        void onCancel(SocialType type);
    }
}
