/*
 * Login screen that offers one-key phone-number login through GYManager, QQ or WeChat
 * authorization, and another login dialog, each gated on the agreement checkbox rb_select. On
 * start, initData either shows a consent dialog for reading the phone number or, once consent is
 * stored and READ_PHONE_NUMBERS is held, registers a connectivity receiver that initializes
 * GYManager whenever a network is available. QQ and WeChat results arrive at authListener, which
 * starts HTTP request chains whose responses are handled by separate callback classes; the static
 * helpers build the later requests of those chains and take the activity as a parameter. The
 * qqAuth field is shared by startSocialAuth, onActivityResult and loginWithQq. The activity
 * finishes when an EventMessage carrying Constant.LoginCallback arrives.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.zenlavel.base.https.EasyHttp;
import com.g.gysdk.GYManager;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.WxRequestServer;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.EventMessage;
import com.zenlavel.yunjiwan.entity.QQInfoEntity;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.helper.MMKVUtils;
import com.zenlavel.yunjiwan.loginshare.auth.QqAuth;
import com.zenlavel.yunjiwan.loginshare.auth.WxAuth;
import com.zenlavel.yunjiwan.loginshare.base.AuthApi;
import com.zenlavel.yunjiwan.loginshare.base.SocialType;
import com.zenlavel.yunjiwan.loginshare.bean.WXLoginResultEntity;
import com.zenlavel.yunjiwan.loginshare.bean.WeiXin;
import com.zenlavel.yunjiwan.widget.CssTextView;
import com.zenlavel.yunjiwan.widget.dialog.LoginDialog;
import com.zenlavel.yunjiwan.widget.dialog.ReadPhoneDialog;

import java.util.Arrays;
import java.util.HashMap;

import com.zenlavel.yunjiwan.aop.SingleClick;
import app.client.main.ui.callback.OneKeyLoginCallback;
import app.client.main.ui.callback.ReadPhoneConfirmListener;
import app.client.main.ui.callback.PrivacyPolicyListener;
import app.client.main.ui.callback.ReadPhonePermissionCallback;
import app.client.main.ui.callback.UserAgreementListener;
import app.client.main.ui.callback.GYInitCallback;
import app.client.main.ui.callback.LoginDialogListener;
import app.client.main.ui.callback.QqUnionIdCallback;
import app.client.main.ui.callback.WeChatTokenCallback;
import app.client.main.ui.callback.WeChatUserInfoCallback;
import app.client.main.ui.callback.ThirdPartyLoginCallback;
import app.client.main.ui.callback.PreLoginCallback;
import com.zenlavel.yunjiwan.app.permission.PermissionRequest;

/**
 * 登录页
 */
public class LoginActivity extends MActivity
{

    /**
     * The view fields below are assigned by LoginActivity_ViewBinding and set back to null by its
     * unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.tv_privacy)
    public CssTextView tv_privacy;

    @BindView(R.id.tv_phone)
    public TextView tv_phone;

    @BindView(R.id.tv_login_other)
    public TextView tv_login_other;

    @BindView(R.id.tv_login)
    public TextView tv_login;

    @BindView(R.id.iv_wechat)
    public ImageView iv_wechat;

    @BindView(R.id.iv_qq)
    public ImageView iv_qq;

    @BindView(R.id.rl_select)
    public RelativeLayout rl_select;

    @BindView(R.id.rb_select)
    public RadioButton rb_select;

    /**
     * When non-empty, tapping tv_login shows this text as a toast instead of starting one-key
     * login; it is public and no code in this class assigns it.
     */
    public String pendingMessage;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only for non-Activity contexts, because starting an activity
     * from an application or service context without it fails at runtime.
     */
    public static void start(Context context)
    {
        Intent intent= new Intent(context,LoginActivity.class);
        if (!(context instanceof Activity))
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_login;
    }

    @Override
    public void initData()
    {
        // Each bracketed title inside tv_privacy becomes a clickable span in the CF0B83D colour,
        // with a listener that receives this activity.
        tv_privacy.setClickSpan("《用户协议》",new UserAgreementListener(this),
                false,ContextCompat.getColor(getContext(), R.color.CF0B83D));

        tv_privacy.setClickSpan("《隐私政策》",new PrivacyPolicyListener(this),
                false,ContextCompat.getColor(getContext(), R.color.CF0B83D));

        // These five views route their clicks to onClick; tv_phone is not registered and gets no
        // click handling here.
        setOnClickListener(tv_login,iv_qq,iv_wechat,rl_select,tv_login_other);

        // The consent flag read from MMKV defaults to false, so on first launch the
        // ReadPhoneDialog is shown instead of the permission path.
        if (MMKVUtils.get().getBoolean("isAgreeReadPhone",false)){

            //有权限
            if (PermissionRequest.findDenied(getContext(), Arrays.asList("android.permission.READ_PHONE_NUMBERS")).isEmpty()){
                // GYManager.init is only called from networkReceiver in this class, so this
                // registration is what leads to one-key login being initialized here.
                registerNetworkReceiver();
            }else {
                // Without the permission it is requested first, and ReadPhonePermissionCallback
                // receives the outcome.
                PermissionRequest permissions = new PermissionRequest(this);
                permissions.permission("android.permission.READ_PHONE_NUMBERS");
                permissions.request(new ReadPhonePermissionCallback(this));
            }


        }else {
            ReadPhoneDialog.Builder builder = new ReadPhoneDialog.Builder(getContext());
            builder.listener = new ReadPhoneConfirmListener(this);
            builder.show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // qqAuth is null until startSocialAuth(true) runs, so results arriving before any QQ
        // attempt go only to the superclass.
        if (qqAuth!=null)
        {
            qqAuth.onActivityResult(requestCode,resultCode,data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @SingleClick
    @Override
    public void onClick(View v)
    {
        // Every login path checks rb_select first; tv_login additionally requires pendingMessage
        // to be empty before it touches GYManager.
        if (v==tv_login)
        {
            if (!rb_select.isChecked())
            {
                // This message also names Constant.GtPrivacyName, unlike the messages shown for
                // the QQ, WeChat and other-login buttons.
                toast("请先阅读并同意《"+Constant.GtPrivacyName+"》" +
                        "《用户协议》《隐私政策》");
            }else if (!TextUtils.isEmpty(pendingMessage))
            {
                toast(pendingMessage);
            }else
            {
                // The loading dialog is shown before either GYManager call is made.
                showDialog();
                // 是否预登录返回有效手机号
                if (GYManager.getInstance().isPreLoginResultValid())
                {
                    // A still-valid pre-login result allows login directly with a 1000 ms timeout;
                    // otherwise the number is fetched first and PreLoginCallback continues the
                    // flow.
                    GYManager.getInstance().login(1000, null,
                            new OneKeyLoginCallback(this));
                }else
                {
                    // 取号接口 3s 超时
                    GYManager.getInstance().ePreLogin(3000,
                            new PreLoginCallback(this));
                }

            }
        }else if (v==rl_select)
        {
            // Tapping the surrounding row toggles the checkbox, so the agreement can be accepted
            // from the whole row area.
            if (rb_select.isChecked())
            {
                rb_select.setChecked(false);
            }else
            {
                rb_select.setChecked(true);
            }
        }else if (v==iv_qq)
        {
            if (!rb_select.isChecked())
            {
                toast("请先阅读并同意《用户协议》《隐私政策》");
            }else
            {
                // true selects QQ, false selects WeChat.
                startSocialAuth(true);
            }
        }else if (v==iv_wechat)
        {
            if (!rb_select.isChecked())
            {
                toast("请先阅读并同意《用户协议》《隐私政策》");
            }else
            {
                startSocialAuth(false);
            }
        }
        else if (v==tv_login_other)
        {
            if (!rb_select.isChecked())
            {
                toast("请先阅读并同意《用户协议》《隐私政策》");
            }else
            {
                LoginDialog.Builder builder = new LoginDialog.Builder(getContext());
                // The dialog receives a LoginDialogListener wrapping this activity, which is how
                // its choices reach the screen.
                builder.activityHolder = new LoginDialogListener(this);
                builder.show();
            }
        }
    }

    /**
     * 注册网络变化监听器
     */
    public final void registerNetworkReceiver()
    {
        // The ethernet and Wi-Fi actions also reach the receiver, but onReceive only acts on
        // CONNECTIVITY_ACTION and ignores the rest.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED");
        filter.addAction("android.net.ethernet.STATE_CHANGE");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(networkReceiver,filter);
    }


    /**
     * 监听网络状态的广播接收器
     */
    public BroadcastReceiver networkReceiver=new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // GYManager.init runs on every connectivity broadcast that finds an available network,
            // so it can be called more than once while this screen is open.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION))
            {
                // getActiveNetworkInfo returns null when there is no active network, which the
                // check below covers.
                ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isAvailable()) {
                    networkInfo.getType();
                    networkInfo.getTypeName();

                    GYManager.getInstance().init(getApplicationContext(), new GYInitCallback(LoginActivity.this));
                }
            }
        }
    };

    @Override
    public void onDestroy()
    {
        // registerNetworkReceiver may never have run, and unregisterReceiver then throws
        // IllegalArgumentException; the catch absorbs that, and the field is nulled only after a
        // successful unregister.
        if (networkReceiver!=null)
        {
            try
            {
                unregisterReceiver(networkReceiver);
                networkReceiver=null;
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onMainThread(EventMessage entity)
    {
        super.onMainThread(entity);
        // A null event is ignored, but only after the superclass has already received it.
        if (entity==null)
        {
            return;
        }
        ///登录结束
        if (Constant.LoginCallback==entity.getCode())
        {
            // Any event with this code closes the screen, whichever login path produced it.
            finish();
        }
    }




    /**
     * QQ授权
     */
    public QqAuth qqAuth;

    /**
     * Title and right-button clicks do nothing on this screen.
     */
    @Override
    public void onTitleClick(View v)
    {

    }

    @Override
    public void onRightClick(View v)
    {

    }

    /**
     * Sends the profile to the app server as JSON with keys sex, figureurl, nickname and openid,
     * plus AppConfig.getPlatform(); fromWeChat picks YdnApi.wechatLogin, otherwise YdnApi.qqLogin,
     * and ThirdPartyLoginCallback handles the reply. From authListener, gender arrives as 0 for 男
     * and 1 for anything else.
     */
    public static void postThirdPartyLogin(LoginActivity activity, String avatarUrl, String userName, int gender, String uid, boolean fromWeChat)
    {
        ///发送获取用户信息请求
        HashMap<String, Object> hashMap = new HashMap<>();

        hashMap.put("sex", gender);
        hashMap.put("figureurl", avatarUrl);
        hashMap.put("nickname", userName);
        hashMap.put("openid", uid);
        hashMap.put("platform", AppConfig.getPlatform());

        EasyHttp.post(activity)
                .api(fromWeChat?YdnApi.wechatLogin:YdnApi.qqLogin)
                .json(hashMap)
                .request(new HttpCallback<>(new ThirdPartyLoginCallback(activity)));
    }

    /**
     * Queries sns/userinfo on WxRequestServer using the access token and openid from com; the same
     * com object is also handed to WeChatUserInfoCallback with the response.
     */
    public static void fetchWeChatUserInfo(LoginActivity activity, WXLoginResultEntity com)
    {
        EasyHttp.get(activity)
                .server(new WxRequestServer())
                .api("sns/userinfo?access_token=" + com.getAccess_token() + "&openid=" + com.getOpenid())
                .request(new HttpCallback<>(new WeChatUserInfoCallback(activity,com)));
    }

    /**
     * The access token is appended directly to YdnApi.qqUnionid; qqAuth must already be set by
     * startSocialAuth(true) or this throws NullPointerException. The profile values pass through
     * unchanged to QqUnionIdCallback.
     */
    public static void loginWithQq(LoginActivity activity, String avatarUrl, String userName, int gender)
    {
        EasyHttp.get(activity)
                .api(YdnApi.qqUnionid+activity.qqAuth.getAccessToken())
                .request(new HttpCallback<>(new QqUnionIdCallback(activity, avatarUrl, userName, gender)));
    }

    /**
     * 拉起第三方授权
     */
    public final void startSocialAuth(boolean isQq)
    {
        // Each QQ attempt replaces qqAuth with a new instance that is kept for onActivityResult
        // and loginWithQq; the WxAuth instance is not kept anywhere.
        if (isQq)
        {

            qqAuth = new QqAuth(this, authListener);
            qqAuth.doAuth(false);

        }else
        {
            new WxAuth(this, authListener).doAuth();
        }
    }

    /**
     * Shared by both QqAuth and WxAuth; onComplete branches on the SocialType ordinal, so
     * reordering that enum changes which branch runs, and other ordinals do nothing.
     */
    public AuthApi.OnAuthListener authListener = new AuthApi.OnAuthListener()
    {

        @Override
        public void onComplete(SocialType socialType, Object o)
        {

            switch (socialType.ordinal())
            {
                case 7: // QQ
                    try
                    {
                        // o is parsed with fastjson; a parse failure lands in the catch, which
                        // only prints the stack trace, and no loading dialog has been shown at
                        // that point.
                        QQInfoEntity qqInfoEntity = JSON.toJavaObject(
                                JSON.parseObject(o.toString()),
                                QQInfoEntity.class);
                        if (qqInfoEntity == null)
                        {
                            return;
                        }

                        int sex;
                        // Any gender text other than 男, including null, is treated as 1.
                        if("男".equals(qqInfoEntity.getGender())) {
                            //设置男
                            sex = 0;

                        }else {
                            //设置女
                            sex = 1;
                        }
                        showDialog();
                        loginWithQq(LoginActivity.this, qqInfoEntity.getFigureurl_qq(),
                                qqInfoEntity.getNickname(), sex);

                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 9: // WeChat
                    // In this branch o must be a WeiXin, otherwise the cast throws. Its
                    // authorization code is exchanged at sns/oauth2/access_token with
                    // grant_type=authorization_code, and WeChatTokenCallback continues the chain.
                    String code = ((WeiXin)o).getCode();
                    showDialog();
                    String url = "sns/oauth2/access_token?"   +
                            "appid=" + "YOUR_WECHAT_APP_ID"     +
                            "&secret=" + "YOUR_WECHAT_APP_SECRET" +
                            "&code=" + code + "&grant_type=authorization_code";


                    EasyHttp.get(LoginActivity.this)
                            .server(new WxRequestServer())
                            .api(url)
                            .request(new HttpCallback<>(new WeChatTokenCallback(LoginActivity.this)));
                    break;
            }

        }

        @Override
        public void onError(SocialType socialType, String error)
        {
            // Errors and cancellations from either platform only show a toast and start no
            // request.
            toast("登录失败:"+error);
        }

        @Override
        public void onCancel(SocialType socialType)
        {
            toast("登录已取消");
        }
    };

}
