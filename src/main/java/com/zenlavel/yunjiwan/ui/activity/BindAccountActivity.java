/*
 * Shows whether QQ and WeChat are already linked to the account. For an unlinked one, it runs the
 * third-party login flow and sends the resulting credential to the bind endpoint. initData reads
 * the linked flags from intent extras, and a row tap sets bindType and starts QqAuth or WxAuth.
 * Their results arrive in authListener, which calls bindThirdParty with either a WeChat code or
 * the QQ access token. The QQ flow also needs onActivityResult forwarded to qqAuth, and
 * BindAccountHttpListener handles the server response.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import androidx.core.content.ContextCompat;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.QQInfoEntity;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.loginshare.auth.QqAuth;
import com.zenlavel.yunjiwan.loginshare.auth.WxAuth;
import com.zenlavel.yunjiwan.loginshare.base.AuthApi;
import com.zenlavel.yunjiwan.loginshare.base.SocialType;
import com.zenlavel.yunjiwan.loginshare.bean.WeiXin;

import java.util.HashMap;
import java.util.Map;

import com.zenlavel.yunjiwan.aop.SingleClick;
import core.app.main.ui.activity.BindAccountHttpListener;

/**
 *
 * 绑定QQ/微信
 */

public class BindAccountActivity extends MActivity {

    /**
     * Kept in a field because onActivityResult must reach it and the QQ branch reads the access
     * token from it after auth completes. Null until QQ binding is first started.
     */
    public QqAuth qqAuth;
    //1.qq  2.微信
    public int bindType;
    /**
     * Set from intent extras; a row whose flag is true only shows a toast when tapped.
     */
    public boolean wechatBound;
    public boolean qqBound;
    public AuthApi.OnAuthListener authListener = new AuthApi.OnAuthListener() {

        @Override
        public void onComplete(SocialType type, Object data) {

            String accesstoken;
            // Switches on the enum's declaration position, so which branch runs depends on the
            // order of the SocialType constants. Positions not listed are ignored.
            switch (type.ordinal()) {
                //微信
                case 9:
                    WeiXin weiXin = (WeiXin) data;
                    String code = weiXin.getCode();
                    bindThirdParty(BindAccountActivity.this, code);
                    break;
                //QQ
                case 7:

                    try {
                        // The parsed QQ payload is only checked for being non-null; the credential
                        // sent is the token held by qqAuth. A parse error is printed and no bind
                        // request is made.
                        JSONObject reslutJson = JSON.parseObject(data.toString());
                        QQInfoEntity entity = JSON.toJavaObject(reslutJson, QQInfoEntity.class);
                        if (entity == null) {
                            return;
                        }
                        accesstoken = qqAuth.getAccessToken();
                        bindThirdParty(BindAccountActivity.this, accesstoken);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onError(SocialType type, String error) {

            toast("登录失败:" + error);


        }

        @Override
        public void onCancel(SocialType type) {

            toast("登录已取消");

        }
    };

    @BindView(com.zenlavel.yunjiwan.R.id.rl_wechat)
    public RelativeLayout rl_wechat;
    @BindView(com.zenlavel.yunjiwan.R.id.tv_wechat)
    public TextView tv_wechat;
    @BindView(com.zenlavel.yunjiwan.R.id.rl_qq)
    public RelativeLayout rl_qq;
    @BindView(com.zenlavel.yunjiwan.R.id.tv_qq)
    public TextView tv_qq;

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return com.zenlavel.yunjiwan.R.layout.activity_bind_account;
    }

    @Override
    public void initData() {

        // Listeners go on the whole rows, so disabling the text views below does not block taps;
        // onClick checks the bound flags instead.
        setOnClickListener(rl_wechat, rl_qq);

        qqBound = getIntent().getBooleanExtra("isBindQQ", false);
        wechatBound = getIntent().getBooleanExtra("isBindWechat", false);
        // Bound rows get the grey outline and a disabled label; unbound rows get the orange
        // outline with a prompt to bind.
        if (qqBound) {
            tv_qq.setText("已绑定");
            tv_qq.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_in_fff_out_b6b6b6_radius_30));
            tv_qq.setTextColor(ContextCompat.getColor(getContext(), R.color.CB6B6B6));
            tv_qq.setEnabled(false);
        } else {
            tv_qq.setText("去绑定");
            tv_qq.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_in_fff_out_f0b83d_radius_30));
            tv_qq.setTextColor(ContextCompat.getColor(getContext(), R.color.CF0B83D));
            tv_qq.setEnabled(true);
        }
        if (wechatBound) {
            tv_wechat.setText("已绑定");
            tv_wechat.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_in_fff_out_b6b6b6_radius_30));
            tv_wechat.setTextColor(ContextCompat.getColor(getContext(), R.color.CB6B6B6));
            tv_wechat.setEnabled(false);
        } else {
            tv_wechat.setText("去绑定");
            tv_wechat.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_in_fff_out_f0b83d_radius_30));
            tv_wechat.setTextColor(ContextCompat.getColor(getContext(), R.color.CF0B83D));
            tv_wechat.setEnabled(true);
        }
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == rl_wechat){
            if (wechatBound){
                toast("您已绑定了微信");
            }else {
                bindType = 2;
                startAuth(false);
            }
        }else if (v == rl_qq){
            if (qqBound){
                toast("您已绑定了QQ");
            }else {
                bindType = 1;
                startAuth(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the QQ flow needs the result forwarded. qqAuth is null when QQ binding has not been
        // started in this activity.
        if (qqAuth != null) {
            qqAuth.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each call creates a fresh auth object. For QQ it replaces qqAuth, so later results and the
     * token come from the latest attempt.
     */
    public final void startAuth(boolean isQq) {

        if (isQq) {
            qqAuth = new QqAuth(this, authListener);
            qqAuth.doAuth(false);
        } else {
            new WxAuth(this, authListener).doAuth();
        }
    }

    /**
     * 绑定 QQ/微信
     */
    public static void bindThirdParty(BindAccountActivity activity, String outopenid) {
        // Static and given the activity explicitly, from which it reads bindType; nothing is sent
        // until a row tap has set the type. The same accesstoken key carries either the WeChat
        // code or the QQ access token, and type 1 or 2 tells them apart.
        if (activity.bindType == 0){
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", activity.bindType);
        params.put("accesstoken", outopenid);
        EasyHttp.post(activity)
            .api(YdnApi.bindQQWechat)
            .json(params)
            .request(new HttpCallback<Object>(new BindAccountHttpListener(activity)));
    }

}
