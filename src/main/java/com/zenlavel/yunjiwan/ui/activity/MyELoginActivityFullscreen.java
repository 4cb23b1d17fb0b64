/*
 * Drives the one-tap phone login page and its WeChat and QQ alternatives. onCreate hands the login
 * button and its click and error listeners to GYManager, whose result goes to OneKeyLoginCallback.
 * The two icons start OAuth flows that report through authListener. For WeChat, the auth code is
 * exchanged for a token. For QQ, the unionid is requested and loginWithWx then posts the profile
 * to the app server. The static helpers take the page as an argument so the listener classes can
 * drive it. The hide methods close the loading view that showLoading opened.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.g.gysdk.EloginActivityParam;
import com.g.gysdk.GYManager;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.LoginByQqApi;
import com.zenlavel.yunjiwan.api.LoginByWxApi;
import com.zenlavel.yunjiwan.api.WxRequestServer;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.QQInfoEntity;
import com.zenlavel.yunjiwan.loginshare.auth.QqAuth;
import com.zenlavel.yunjiwan.loginshare.auth.WxAuth;
import com.zenlavel.yunjiwan.loginshare.base.AuthApi;
import com.zenlavel.yunjiwan.loginshare.base.SocialType;
import com.zenlavel.yunjiwan.loginshare.bean.WXLoginResultEntity;
import com.zenlavel.yunjiwan.loginshare.bean.WeiXin;

import app.ui.callback.BaseToolbarActivity;
import app.ui.callback.ELoginUserInfoListener;
import app.ui.callback.EloginErrorListener;
import app.ui.callback.LoginClickListener;
import app.ui.callback.OneKeyLoginCallback;
import app.ui.callback.QqUnionIdListener;
import app.ui.callback.ThirdPartyLoginListener;
import app.ui.callback.WxLoginHttpListener;
import app.ui.callback.WxUserInfoListener2;
import okhttp3.Call;

/**
 * 本机号码一键登录页（运营商认证页）。打开时就把本页交给 GY SDK 做一键登录：按“一键登录”先经
 * LoginClickListener 查协议勾选，结果交给 OneKeyLoginCallback（失败时转到账号密码登录页）。
 * 页上另有微信、QQ 登录，登录成功后读取用户信息并关闭本页。
 */
public class MyELoginActivityFullscreen extends BaseToolbarActivity {

    public static final String TAG = "MyELoginActivity";
    /** 一键登录的超时（毫秒） */
    public static final int TIMEOUT = 5000;

    public CheckBox agreementCheckBox;
    /** 一键登录失败后已转到账号密码登录页 */
    public boolean hasRedirected;
    /**
     * Kept in a field because QQ's answer arrives in onActivityResult and the QQ branch of
     * authListener reads its token and openid. It is null until the QQ icon is tapped.
     */
    public QqAuth qqAuth;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_elogin_fullscreen);
        agreementCheckBox = findViewById(R.id.cb_agreement);
        // A new WxAuth is made on each tap, and its result comes back through authListener.
        findViewById(R.id.iv_wechat).setOnClickListener(v -> new WxAuth(this, authListener).doAuth());
        findViewById(R.id.iv_qq).setOnClickListener(v -> {
            // Replaces any earlier QqAuth, so onActivityResult and the token reads use the one
            // from the latest tap.
            qqAuth = new QqAuth(this, authListener);
            qqAuth.doAuth(false);
        });
        // The SDK takes over the login button: its click goes to LoginClickListener and UI errors
        // go to EloginErrorListener.
        EloginActivityParam param = new EloginActivityParam()
                .setLoginButton(findViewById(R.id.tv_login))
                .setLoginOnClickListener(new LoginClickListener(this))
                .setUIErrorListener(new EloginErrorListener(this));
        // The login starts as soon as the page is created, with the 5000 ms timeout.
        GYManager.getInstance().login(TIMEOUT, param, new OneKeyLoginCallback(this));
    }

    /** 协议已勾选，SDK 接着用本机号码登录：等待结果 */
    public void oneKeyLogin() {
        showLoading();
    }

    /** 关闭认证页 */
    public void closeLoginPage() {
        // The loading view is hidden before the page finishes.
        hideLoading();
        finish();
    }

    public void showTip(String tip) {
        showToast(tip);
    }

    /**
     * hideDialog, hideLoadingDialog and dismissLoading each just call hideLoading.
     */
    public void hideDialog() {
        hideLoading();
    }

    public void hideLoadingDialog() {
        hideLoading();
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void onLoginFailed() {
        showToast("登录失败，请稍后重试");
    }

    public void showLoginError() {
        showToast("获取微信登录数据异常");
    }

    /** 第三方登录已拿到令牌：读取用户信息 */
    public static void onLoginSucceed(MyELoginActivityFullscreen activity) {
        // The tag is the method name of one frame on the current stack followed by "()_", and is
        // passed to the listener.
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.get(activity).api("api_android/User/getUserInfo")
                .request(new HttpCallback<>(new ELoginUserInfoListener(activity, tag)));
    }

    /** 微信授权结果：读取微信用户信息 */
    public static void handleLoginResult(MyELoginActivityFullscreen activity, WXLoginResultEntity entity) {
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        // The token and openid from WeChat's token answer go into the query string of a request
        // sent to the server that WxRequestServer supplies.
        String url = "sns/userinfo?access_token=" + entity.getAccess_token() + "&openid=" + entity.getOpenid();
        EasyHttp.get(activity).server(new WxRequestServer()).api(url)
                .request(new HttpCallback<>(new WxUserInfoListener2(activity, tag, entity)));
    }

    /** 用微信（isWx）或 QQ 的资料向后台登录 */
    public static void loginWithWx(MyELoginActivityFullscreen activity, String figureurl, String nickname, int sex, String openid, boolean isWx) {
        // Both request bodies get the same profile and channel value. isWx picks which one is
        // sent, and both are handed to ThirdPartyLoginListener.
        LoginByWxApi wxApi = new LoginByWxApi();
        wxApi.setFigureurl(figureurl);
        wxApi.setNickname(nickname);
        wxApi.setOpenid(openid);
        wxApi.setSex(sex);
        wxApi.setPlatform(AppConfig.getChannelValue());
        LoginByQqApi qqApi = new LoginByQqApi();
        qqApi.setFigureurl(figureurl);
        qqApi.setNickname(nickname);
        qqApi.setOpenid(openid);
        qqApi.setSex(sex);
        qqApi.setPlatform(AppConfig.getChannelValue());
        // Only the QQ body carries a unionid. This is whatever Constant.strUnionIdGet holds after
        // authListener cleared it, possibly null.
        qqApi.setUnionid(Constant.strUnionIdGet);
        activity.showLoading();
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.post(activity).api(isWx ? wxApi : qqApi)
                .request(new HttpCallback<>(new ThirdPartyLoginListener(activity, tag, isWx, wxApi, qqApi)));
    }

    public final AuthApi.OnAuthListener authListener = new AuthApi.OnAuthListener() {
        @Override
        public void onComplete(SocialType type, Object data) {
            MyELoginActivityFullscreen activity = MyELoginActivityFullscreen.this;
            String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
            // Loading is shown before the platform branch, for every type that reaches onComplete.
            showLoading();
            if (type == SocialType.WEIXIN) {
                // Exchanges the WeChat auth code for an access token. WxLoginHttpListener also
                // receives the request URL.
                String url = "sns/oauth2/access_token?appid=" + WxAuth.APP_ID + "&secret=YOUR_WX_APP_SECRET&code="
                        + ((WeiXin) data).getCode() + "&grant_type=authorization_code";
                EasyHttp.get(activity).server(new WxRequestServer()).api(url)
                        .request(new HttpCallback<>(new WxLoginHttpListener(activity, tag, url)));
            } else if (type == SocialType.QQ) {
                // QQ 的 unionid 先取回（存进 Constant.strUnionIdGet，上次登录的不再沿用），取回后再登录
                QQInfoEntity qq = JSON.toJavaObject(JSON.parseObject(data.toString()), QQInfoEntity.class);
                // Gender "男" maps to sex 0; anything else, including a null gender, maps to 1.
                int sex = "男".equals(qq.getGender()) ? 0 : 1;
                Constant.strUnionIdGet = null;
                EasyHttp.get(activity).server("https://graph.qq.com/")
                        .api("oauth2.0/me?access_token=" + qqAuth.getAccessToken() + "&unionid=1")
                        .request(new HttpCallback<>(new QqUnionIdListener(activity, tag) {
                            @Override
                            public void onEnd(Call call) {
                                loginWithWx(activity, qq.getFigureurl_qq(), qq.getNickname(), sex, qqAuth.getOpenID(), false);
                            }
                        }));
            }
        }

        @Override
        public void onError(SocialType type, String error) {
            showToast("登录失败:" + error);
        }

        @Override
        public void onCancel(SocialType type) {
            showToast("登录已取消");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ's login answer comes back as an activity result and must be handed to qqAuth. It is
        // skipped while no QQ login was started.
        if (qqAuth != null) {
            qqAuth.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
