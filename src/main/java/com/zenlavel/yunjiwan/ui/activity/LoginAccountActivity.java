/*
 * Runs the account login screen. A phone-and-password login is checked on the client and then
 * posted. QQ or WeChat authorization can be started instead, and authListener turns each
 * authorization result into a further request. Clicks are routed through onClick. Each network
 * result is handed to a listener object built with this activity and a tag taken from the current
 * stack trace. The QQ authorizer is kept in qqAuth so that onActivityResult can forward results to
 * it. The fromPage extra read in initData is passed on when the registration screen is opened.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.g.gysdk.GYManager;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.request.GetRequest;
import com.zenlavel.base.https.request.PostRequest;
import com.zenlavel.widget.view.PasswordEditText;
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.AccountLoginApi;
import com.zenlavel.yunjiwan.api.LoginByQqApi;
import com.zenlavel.yunjiwan.api.LoginByWxApi;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.QQInfoEntity;
import com.zenlavel.yunjiwan.loginshare.auth.QqAuth;
import com.zenlavel.yunjiwan.loginshare.auth.WxAuth;
import com.zenlavel.yunjiwan.loginshare.base.AuthApi;
import com.zenlavel.yunjiwan.loginshare.base.SocialType;
import com.zenlavel.yunjiwan.loginshare.bean.WXLoginResultEntity;
import com.zenlavel.yunjiwan.loginshare.bean.WeiXin;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

import com.zenlavel.yunjiwan.api.WxRequestServer;
import app.ui.callback.WxLoginResultListener;
import app.ui.callback.WxUserInfoListener;
import app.ui.callback.LoginHttpListener;
import app.ui.callback.AccountLoginListener;
import app.ui.callback.LoginTokenHttpListener;
import app.ui.callback.LoginAccountUserInfoListener;

/**
 * 登录
 */

public class LoginAccountActivity extends MActivity {
    public static final int ZERO = 0;
    @BindView(R.id.rl_close)
    public RelativeLayout rl_close;
    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.et_passwd)
    public PasswordEditText et_passwd;
    @BindView(R.id.tv_login)
    public TextView tv_login;
    @BindView(R.id.tv_login_forget)
    public TextView tv_login_forget;
    @BindView(R.id.tv_register_account)
    public TextView tv_register_account;
    @BindView(R.id.rl_wechat)
    public RelativeLayout rl_wechat;
    @BindView(R.id.rl_qq)
    public RelativeLayout rl_qq;
    @BindView(R.id.tv_onekey_login)
    public TextView tv_onekey_login;
    /**
     * Caller marker read from the launching intent in initData; it is null when the extra is
     * absent, and is forwarded unchanged to RegisterActivity.
     */
    public String fromPage;

    /**
     * Fills both a WeChat and a QQ login request with the same profile values, but only the one
     * chosen by isWx is posted. The QQ request also reuses openid as its unionid.
     */
    public static void postThirdPartyLogin(LoginAccountActivity context, String figureurl, String nickname, int sex, String openid, boolean isWx) {
        LoginByWxApi loginByWxApi = new LoginByWxApi();
        loginByWxApi.setFigureurl(figureurl);
        loginByWxApi.setNickname(nickname);
        loginByWxApi.setOpenid(openid);
        loginByWxApi.setSex(sex);
        loginByWxApi.setPlatform(AppConfig.getChannelValue());
        LoginByQqApi loginByQQApi = new LoginByQqApi();
        loginByQQApi.setFigureurl(figureurl);
        loginByQQApi.setNickname(nickname);
        loginByQQApi.setOpenid(openid);
        loginByQQApi.setSex(sex);
        loginByQQApi.setPlatform(AppConfig.getChannelValue());
        loginByQQApi.setUnionid(openid);
        // The tag is one element of the current stack trace with "()_" appended, and is handed to
        // the listener for labelling.
        String tag = Thread.currentThread().getStackTrace()[2].toString() + "()_";
        PostRequest req = EasyHttp.post(context).api(isWx ? loginByWxApi : loginByQQApi);
        req.request(new HttpCallback<>(new LoginHttpListener(context, tag)));
    }

    public static void fetchWxUserInfo(LoginAccountActivity context, WXLoginResultEntity wxLoginResult) {
        String tag = Thread.currentThread().getStackTrace()[2].toString() + "()_";
        // Builds the query on the separate WeChat server by appending the access token and openid
        // from the earlier authorization result.
        GetRequest req = EasyHttp.get(context).server(new WxRequestServer()).api(new StringBuilder().append("sns/userinfo?").append("access_token=").append(wxLoginResult.getAccess_token()).append("&openid=").append(wxLoginResult.getOpenid()).toString());
        req.request(new HttpCallback<>(new WxUserInfoListener(context, tag, wxLoginResult)));
    }

    /**
     * Fetches the signed-in user's profile from the app server; the response is handled entirely
     * by LoginAccountUserInfoListener.
     */
    public static void fetchUserInfo(LoginAccountActivity activity) {
        String tag = Thread.currentThread().getStackTrace()[2].toString() + "()_";
        GetRequest req = EasyHttp.get(activity).api("api_android/User/getUserInfo");
        req.request(new HttpCallback<>(new LoginAccountUserInfoListener(activity, tag)));
    }

    /**
     * The WeChat code is concatenated straight into the query string. The listener also receives
     * the code, so it can use it after the response.
     */
    public static void fetchAccessToken(LoginAccountActivity activity, String wechatCode) {
        String tag = Thread.currentThread().getStackTrace()[2].toString() + "()_";
        GetRequest req = EasyHttp.get(activity).api("api_android/Login/getAccessToken?code=" + wechatCode);
        req.request(new HttpCallback<>(new LoginTokenHttpListener(activity, tag, wechatCode)));

    }

    public QqAuth qqAuth;
    /**
     * Shared by both authorizers. On success it shows the progress dialog and issues the next
     * request. On error or cancel it only shows a toast.
     */
    public AuthApi.OnAuthListener authListener = new AuthApi.OnAuthListener() {
        @Override
        public void onComplete(SocialType socialType, Object obj) {
            switch (socialType) {
                case QQ:
                    try {
                        // obj is read as a JSON string. A parse failure is caught below and only
                        // printed, so no dialog is shown and no login is sent.
                        QQInfoEntity qqInfoEntity = JSON.toJavaObject(JSON.parseObject(obj.toString()), QQInfoEntity.class);
                        if (qqInfoEntity == null) return;
                        // The sex code is 0 only when gender equals "男"; any other value,
                        // including null, gives 1.
                        int sex = "男".equals(qqInfoEntity.getGender()) ? 0 : 1;
                        showDialog();
                        // qqAuth.getOpenID() relies on qqAuth having been assigned in
                        // startThirdPartyAuth before doAuth.
                        postThirdPartyLogin(LoginAccountActivity.this, qqInfoEntity.getFigureurl_qq(), qqInfoEntity.getNickname(), sex, qqAuth.getOpenID(), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case WEIXIN:
                    // For WeChat, obj is expected to be a WeiXin carrying the authorization code.
                    String code = ((WeiXin) obj).getCode();
                    showDialog();
                    // The code is exchanged through an access-token request on the WeChat server.
                    // The full url is also given to the listener.
                    String url = "sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="
                            + code + "&grant_type=authorization_code";
                    String tag = Thread.currentThread().getStackTrace()[2].toString() + "()_";
                    GetRequest req = EasyHttp.get(LoginAccountActivity.this).server(new WxRequestServer()).api(url);
                    req.request(new HttpCallback<>(new WxLoginResultListener(LoginAccountActivity.this, tag, url)));
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(SocialType socialType, String errorMsg) {
            ToastUtils.show("登录失败:" + errorMsg);
        }

        @Override
        public void onCancel(SocialType socialType) {
            ToastUtils.show("登录已取消");
        }
    };

    /**
     * Branches that return keep this screen open. Only rl_close and tv_onekey_login reach the
     * finish() at the end.
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == rl_close) {
            // only closes the page below
        } else if (view == rl_wechat) {
            startThirdPartyAuth(false);
            return;
        } else if (view == rl_qq) {
            startThirdPartyAuth(true);
            return;
        } else if (view == tv_login) {
            String phone = et_phone.getText().toString();
            // tt holds the string resource of the first failed check. It stays 0 only on the path
            // that sends the request and returns.
            int tt = 0;
            // Checks run in order, and each is reached only if the one before passed. For example,
            // a 10-character phone gives common_phone_input_error, and an 11-character phone with
            // a 7-character password gives passwd_err_input_again.
            if (TextUtils.isEmpty(phone)) tt = R.string.common_phone_input_hint;
            else if (phone.length() != 11) tt = R.string.common_phone_input_error;
            else {
                String passwd = et_passwd.getText().toString();
                if (TextUtils.isEmpty(passwd)) {
                    tt = R.string.common_password_input_error;
                } else {
                    if (passwd.length() < 8) tt = R.string.passwd_err_input_again;
                    else {
                        // The dialog is shown before posting; closing it is left to
                        // AccountLoginListener.
                        showDialog();
                        AccountLoginApi api = new AccountLoginApi().setPhoneNumber(phone).setPassword(passwd);
                        String tag = Thread.currentThread().getStackTrace()[2].toString() + "()_";
                        PostRequest req = EasyHttp.post(this).api(api);
                        req.request(new HttpCallback<>(new AccountLoginListener(this, tag)));
                        return;
                    }
                }
            }
            toast(getString(tt));
            return;

        } else if (view == tv_login_forget) {
            ResetPasswdActivity.launch(getContext(), true);
            return;
        } else if (view == tv_register_account) {
            Context context = getContext();
            Intent intent = new Intent(context, RegisterActivity.class);
            intent.putExtra("fromPage", fromPage);
            // FLAG_ACTIVITY_NEW_TASK is needed when starting an activity from a context that is
            // not an Activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return;
        } else if (view == tv_onekey_login) {
            // When GYManager reports a valid pre-login result, the fullscreen one-key screen is
            // opened. Otherwise LoginPhoneActivity.initOneKeyLogin() is called. This screen
            // finishes in both cases.
            if (GYManager.getInstance().isPreLoginResultValid()) {
                // Started from the application instance rather than this activity, so the NEW_TASK
                // check below applies.
                Context context = AppApplication.instance;
                Intent intent = new Intent(context, MyELoginActivityFullscreen.class);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                LoginPhoneActivity.initOneKeyLogin();
            }
        } else {
            return;
        }
        finish();
    }

    /**
     * true starts QQ and false starts WeChat, matching the rl_qq and rl_wechat branches in
     * onClick.
     */
    public final void startThirdPartyAuth(boolean qq) {
        if (qq) {// QQ授权
            // Stored in a field because both authListener and onActivityResult need it later. The
            // WeChat authorizer below stays local.
            qqAuth = new QqAuth(LoginAccountActivity.this, authListener);
            qqAuth.doAuth(false);
        } else { // 微信授权
            WxAuth wxAuth = new WxAuth(LoginAccountActivity.this, authListener);
            wxAuth.doAuth();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login_account;
    }

    @Override
    public void initData() {
        // Every view passed here must also be matched in onClick; otherwise its click hits the
        // final else and does nothing.
        setOnClickListener(rl_close, tv_login, tv_login_forget, tv_register_account, rl_wechat, rl_qq, tv_onekey_login);
        fromPage = getIntent().getStringExtra("fromPage");
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only after QQ authorization has started; super is called in every
        // case.
        if (qqAuth != null) {
            Logger.d("LoginAccountActivity.java onActivityResult-EasyHttp: " + " -->onActivityResult " + requestCode + " resultCode=" + resultCode);
            qqAuth.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
