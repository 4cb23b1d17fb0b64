/*
 * doAuth only reports failures to start, through onError: either WeChat is not installed or the
 * request was not sent.
 */
package com.zenlavel.yunjiwan.loginshare.auth;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenlavel.yunjiwan.loginshare.base.AuthApi;
import com.zenlavel.yunjiwan.loginshare.base.SocialType;

/**
 * 微信授权登录：请微信 App 授权，授权码（WeiXin）由微信回到应用后交给 onComplete。
 */
public class WxAuth extends AuthApi {

    public static final String APP_ID = "YOUR_WX_APP_ID";

    public final IWXAPI api;

    public WxAuth(Activity activity, OnAuthListener listener) {
        super(activity, listener);
        api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
    }

    public void doAuth() {
        if (!api.isWXAppInstalled()) {
            listener.onError(SocialType.WEIXIN, "您还没有安装微信，请先安装微信客户端");
            return;
        }
        // Registers the app id before each request is sent.
        api.registerApp(APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state differs per request because it is built from the current time in milliseconds.
        req.state = "login_" + System.currentTimeMillis();
        // A false return means WeChat could not be opened; true only means the request went out.
        if (!api.sendReq(req)) {
            listener.onError(SocialType.WEIXIN, "无法打开微信");
        }
    }
}
