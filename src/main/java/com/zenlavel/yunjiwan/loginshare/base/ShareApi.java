/*
 * Holds the launching activity and the listener; subclasses report each share outcome as ok,
 * failed with a message, or cancelled, tagged with its SocialType.
 */
package com.zenlavel.yunjiwan.loginshare.base;

import android.app.Activity;

/**
 * 第三方分享的基类：拉起分享的页面和接收结果的回调。
 */
public abstract class ShareApi {

    public final Activity activity;
    public final OnShareListener listener;

    public ShareApi(Activity activity, OnShareListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** 分享结果 */
    public interface OnShareListener {
        void onCancel(SocialType type);

        void onShareFail(SocialType type, String msg);

        void onShareOk(SocialType type);
    }
}
