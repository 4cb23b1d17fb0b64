/*
 * Runs the login screen and offers five routes: a phone number handed to the captcha screen,
 * account login, one-key login through the GYManager SDK, and WeChat or QQ authorization.
 * Third-party results arrive in authListener. WeChat trades its authorization code for a token
 * through WxRequestServer. QQ parses the user profile first, then requestQqUnionId fetches a union
 * id. When that request ends, message 11001 goes to handler, which calls postLoginApi to log in to
 * the app server. qqAuth is shared state: startAuth sets it, onActivityResult feeds it results,
 * and the QQ chain later reads its access token and open id.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.LoginByQqApi;
import com.zenlavel.yunjiwan.api.LoginByWxApi;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.Constant;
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
import app.ui.callback.LoginPhoneUserInfoListener;
import app.ui.callback.PreLoginLogCallback;
import app.ui.callback.PreLoginSuccessCallback;
import app.ui.callback.WxLoginCallback;
import app.ui.callback.WxUserInfoHttpListener;
import app.ui.callback.UnionIdListener;
import app.ui.callback.LoginThirdPartyListener;
import okhttp3.Call;

public class LoginPhoneActivity extends MActivity {
    @BindView(R.id.rl_close)
    public RelativeLayout rl_close;
    @BindView(R.id.rl_wechat)
    public RelativeLayout rl_wechat;
    @BindView(R.id.rl_qq)
    public RelativeLayout rl_qq;
    @BindView(R.id.et_login_phone)
    public EditText et_login_phone;
    @BindView(R.id.tv_get_captcha)
    public TextView tv_get_captcha;
    @BindView(R.id.tv_login_by_account)
    public TextView tv_login_by_account;

    @BindView(R.id.tv_jianjie)
    public TextView tv_jianjie;
    @BindView(R.id.tv_onekey_login)
    public TextView tv_onekey_login;

    /**
     * Comes from the launching intent and is passed on to the captcha and account screens. It is
     * null when the extra is absent, as with start().
     */
    public String fromPage;

    /** Opens this login screen from anywhere (the application context, so in a new task). */
    public static void start() {
        Intent intent = new Intent(AppApplication.appContext, LoginPhoneActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppApplication.appContext.startActivity(intent);
    }

    /**
     * Both the one-key button and code outside this class can call this. The button calls it again
     * whenever the cached pre-login result is no longer valid.
     */
    public static void initOneKeyLogin() {
        GYManager.getInstance().setDebug(true);
        //SDK初始化
        GYManager.getInstance().init(AppApplication.appContext, new PreLoginLogCallback());
        //预取号
        GYManager.getInstance().ePreLogin(5000, new PreLoginSuccessCallback());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_phone;
    }

    @Override
    public void initData() {
        // Only the non-YunJiwan configuration replaces the intro text. Otherwise the layout's own
        // text stays.
        if(!AppConfig.isYunJiwan()){
            tv_jianjie.setText("欢迎使用云宇宙");
        }
        setOnClickListener(rl_close, rl_wechat, rl_qq, tv_get_captcha, tv_login_by_account, tv_onekey_login);
        // Read after the listeners are set. Clicks are only handled once the screen is shown, so
        // fromPage is in place before any click uses it.
        fromPage = getIntent().getStringExtra("fromPage");

    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }

    /**
     * The three branches that start activities add FLAG_ACTIVITY_NEW_TASK only when the context is
     * not an Activity. Starting an activity from a non-Activity context needs that flag.
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == rl_close) {
            finish();
        } else if (view == rl_wechat) {
            startAuth(false);
        } else if (view == rl_qq) {
            startAuth(true);
        } else if (view == tv_get_captcha) {
            String phone = et_login_phone.getText().toString();
            // An empty field shows the input hint and stops here.
            if (TextUtils.isEmpty(phone)) {
                toast(getString(R.string.common_phone_input_hint));
                return;
            } else if (phone.length() != 11) {
                toast(getString(R.string.common_phone_input_error));
            } else {
                Context context = getContext();
                Intent intent = new Intent(context, InputCaptchaActivity.class);
                intent.putExtra("userPhone", phone);
                intent.putExtra("fromPage", fromPage);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        } else if (view == tv_login_by_account) {
            Context context = getContext();
            Intent intent = new Intent(context, LoginAccountActivity.class);
            intent.putExtra("fromPage", fromPage);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }else if (view == tv_onekey_login) {
            //判断是否预取号成功
            if (!GYManager.getInstance().isPreLoginResultValid()) {
                initOneKeyLogin();
                return;
            } else {
                // The application context is not an Activity, so the check below always adds the
                // new-task flag here. This screen then finishes, leaving the fullscreen one-key
                // screen in its place.
                Context context = AppApplication.appContext;
                Intent intent = new Intent(context, MyELoginActivityFullscreen.class);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                finish();
            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // qqAuth stays null until a QQ login starts, so WeChat-only use skips the forward. The QQ
        // SDK needs this result to complete its authorization.
        QqAuth auth = this.qqAuth;
        if (auth != null) {
            auth.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Kept as a field, unlike the WxAuth object, because onActivityResult and the later QQ steps
     * read its token and open id.
     */
    public QqAuth qqAuth;
    public static final int baseCode = 0;
    /** The login state that the gang-up list reads before it opens this screen. */
    public static int sState;

    /**
     * 开始授权
     */
    @SuppressLint("QueryPermissionsNeeded")
    public final void startAuth(boolean isQq) {
        if (isQq) {
            // A new QqAuth replaces any earlier one, so the activity result and token lookups use
            // only the latest attempt.
            qqAuth = new QqAuth(this, authListener);
            qqAuth.doAuth(false);
        } else {
            new WxAuth(this, authListener).doAuth();
        }
    }

    /**
     * Only the two ordinals handled below do anything. Any other social type completes silently,
     * with no dialog or toast.
     */
    public AuthApi.OnAuthListener authListener = new AuthApi.OnAuthListener() {
        @Override
        public void onComplete(SocialType type, Object object) {
            // ordinal 9: WeChat, ordinal 7: QQ
            switch (type.ordinal()) {
                case 9: {
                    showDialog();
                    String wxAppId = "YOUR_WX_APP_ID";
                    String wxSecret = "YOUR_WX_APP_SECRET";
                    String wxGrantType = "authorization_code";
                    String wxCode = ((WeiXin) object).getCode();
                    // The code from the WeChat authorization result is exchanged for an access
                    // token. WxLoginCallback then handles the response.
                    String url = "sns/oauth2/access_token?appid=" + wxAppId + "&secret=" + wxSecret + "&code=" + wxCode + "&grant_type=" + wxGrantType;
                    // Index 0 of the stack trace is getStackTrace and index 1 is this method, so
                    // index 2 names the caller. The tag is that caller's name plus "()_".
                    String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
                    EasyHttp.get(LoginPhoneActivity.this).server(new WxRequestServer()).api(url).request(new HttpCallback<>(new WxLoginCallback(LoginPhoneActivity.this, tag, url)));
                    return;
                }
                case 7: {
                    try {
                        // The QQ result object is read through its string form as JSON and then
                        // mapped onto QQInfoEntity.
                        JSON jsonObject = JSON.parseObject(object.toString());
                        Logger.d("AuthApi.OnAuthListener-EasyHttp: " + jsonObject.toString());
                        final QQInfoEntity qqInfo = JSON.toJavaObject(jsonObject, QQInfoEntity.class);
                        // A null profile ends the login quietly, before any dialog is shown.
                        if (qqInfo == null) {
                            return;
                        }
                        int sex = 0;
                        // Only an exact match on the male gender string gives sex 0. Any other
                        // value, including a null gender, gives 1.
                        if (!"男".equals(qqInfo.getGender())) {
                            sex = 1;
                        }
                        showDialog();
                        final int sexCode = sex;
                        // The profile and sex travel inside the message, so handler can finish the
                        // login after the unionid request without other shared fields.
                        Message msg = new Message();
                        msg.what = 11001;
                        msg.obj = qqInfo;
                        msg.arg1 = sexCode;
                        // 先取回 unionid，取回后再登录
                        requestQqUnionId(LoginPhoneActivity.this, qqAuth.getAccessToken(), msg);
                        return;
                    } catch (Exception e) {
                        // A parse failure is only printed. The user gets no toast and no dialog is
                        // shown.
                        e.printStackTrace();
                    }
                    return;
                }
            }
        }

        @Override
        public void onError(SocialType type, String error) {
            ToastUtils.show("登录失败:" + error);
        }

        @Override
        public void onCancel(SocialType type) {
            ToastUtils.show("登录已取消");
        }
    };


    /**
     * The no-argument Handler uses the looper of the thread that creates the activity. That is
     * normally the main thread, so postLoginApi runs there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 11001: {
                    QQInfoEntity qqInfoEntity = (QQInfoEntity) msg.obj;
                    int sex = msg.arg1;
                    // qqAuth must still hold the instance from this login, because its open id
                    // goes to the server.
                    postLoginApi(LoginPhoneActivity.this, qqInfoEntity.getFigureurl_qq(), qqInfoEntity.getNickname(), sex, qqAuth.getOpenID(), false);
                    break;
                }
            }
        }
    };
    /**
     * Both request objects are built from the same profile, but only one is posted: apiWx when
     * isWechat is true, apiQq otherwise. Both go to LoginThirdPartyListener.
     */
    public static void postLoginApi(LoginPhoneActivity loginPhoneActivity, String figureurl_qq, String nickname, int sex, String openID, boolean isWechat) {
        LoginByWxApi apiWx = new LoginByWxApi();
        apiWx.setFigureurl(figureurl_qq);
        apiWx.setNickname(nickname);
        apiWx.setOpenid(openID);
        apiWx.setSex(sex);
        apiWx.setPlatform(AppConfig.getChannelValue());

        LoginByQqApi apiQq = new LoginByQqApi();
        apiQq.setFigureurl(figureurl_qq);
        apiQq.setNickname(nickname);
        apiQq.setOpenid(openID);
        apiQq.setSex(sex);
        apiQq.setPlatform(AppConfig.getChannelValue());
        // For a WeChat login apiQq keeps the open id as its unionid. For QQ, the line below
        // overwrites it with the value held in Constant.strUnionIdGet.
        apiQq.setUnionid(openID);
        loginPhoneActivity.showDialog();
        if(!isWechat){
            apiQq.setUnionid(Constant.strUnionIdGet);
        }
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.post(loginPhoneActivity).api((isWechat==true)?apiWx:apiQq).request(new HttpCallback<>(new LoginThirdPartyListener(loginPhoneActivity, tag,isWechat,apiWx,apiQq)));
    }

    /** 取回 QQ 的 unionid（上次登录的不再沿用），请求结束后发出 login 消息 */
    public static void requestQqUnionId(LoginPhoneActivity loginPhoneActivity, String accessToken, Message login) {
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        String qqBaseUrl = "https://graph.qq.com/";
        String qqUnionId = "1";
        String url = "oauth2.0/me?access_token=" + accessToken + "&unionid=" + qqUnionId;
        // Cleared before the request, so a unionid left from an earlier login never reaches
        // postLoginApi. Only a value stored after this point is sent.
        Constant.strUnionIdGet = null;
        EasyHttp.get(loginPhoneActivity).server(qqBaseUrl).api(url).request(new HttpCallback<>(new UnionIdListener(loginPhoneActivity, tag) {
            @Override
            public void onEnd(Call call) {
                // Sends the login message once the request ends. The QQ login goes ahead and reads
                // Constant.strUnionIdGet as it stands at that moment.
                loginPhoneActivity.handler.sendMessage(login);
            }
        }));
    }

    /**
     * Uses the access token and open id from a WeChat token result to fetch the user's WeChat
     * profile. WxUserInfoHttpListener handles the reply.
     */
    public static void requestWxUserInfo(LoginPhoneActivity loginPhoneActivity,WXLoginResultEntity entity) {
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        String url =  "sns/userinfo?access_token=" + entity.getAccess_token() + "&openid=" + entity.getOpenid();
        EasyHttp.get(loginPhoneActivity).server(new WxRequestServer()).api(url).request(new HttpCallback<>(new WxUserInfoHttpListener(loginPhoneActivity, tag, entity)));
    }
    /**
     * Fetches the app server's user info for the current login. LoginPhoneUserInfoListener handles
     * the reply.
     */
    public static void requestUserInfo(LoginPhoneActivity loginPhoneActivity) {
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.get(loginPhoneActivity).api("api_android/User/getUserInfo").request(new HttpCallback<>(new LoginPhoneUserInfoListener(loginPhoneActivity, tag)));
    }

}
