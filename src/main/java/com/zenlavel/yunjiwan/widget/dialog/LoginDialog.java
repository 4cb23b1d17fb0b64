/*
 * Runs phone login in a dialog with two modes, password and SMS code, switched by two tab texts
 * and tracked in isPasswordLogin. Send-code posts the URL-encoded phone number to sendSms, and
 * SendSmsCallback handles the reply. login posts the phone number, either the code or the
 * password, and the platform as JSON to accountLogin. On a zero result code, the token and access
 * code are written to MMKV with the phone number and set as EasyConfig headers. The holder's
 * activity is finished and the dialog closes. Dismissing cancels any running countdown; the
 * forgot-password and register links close the dialog and open AccountDialog.
 */
package com.zenlavel.yunjiwan.widget.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.BaseDialog;
import com.zenlavel.yunjiwan.R;
import com.base.action.AnimAction;
import com.zenlavel.base.https.EasyConfig;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.base.https.request.PostRequest;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.helper.MMKVUtils;
import com.zenlavel.yunjiwan.helper.countdown.CountDownTimerSupport;

import java.util.HashMap;
import java.util.Map;

import com.zenlavel.yunjiwan.aop.SingleClick;
import app.client.main.ui.callback.LoginDialogListener;
import app.client.main.widget.dialog.AccountDialog;
import app.client.main.widget.dialog.LoginCountDownListener;
import app.client.main.widget.dialog.SendSmsCallback;

/**
 * 登录对话框：密码登录与验证码登录两种方式，可转到注册、找回密码
 */
public final class LoginDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public final ImageView closeButton;
        public final TextView registerButton;
        public final TextView forgotPasswordButton;
        public final AppCompatEditText phoneEdit;
        public final AppCompatEditText passwordEdit;
        public final TextView codeTab;
        public final AppCompatEditText codeEdit;
        public final TextView sendCodeButton;
        public final TextView loginButton;
        public final RelativeLayout codeLayout;
        public final TextView passwordTab;
        /**
         * Starts true. When true, login receives a password; when false, it receives a code.
         */
        public boolean isPasswordLogin = true;
        public CountDownTimerSupport countDownTimer;
        /**
         * Optional; when set, its activity is finished after a successful login.
         */
        public LoginDialogListener activityHolder;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_login_ui);
            setAnimStyle(AnimAction.ANIM_SCALE);
            setGravity(Gravity.CENTER);
            // Back does not close it; the close button, the two account links and a successful
            // login call dismiss.
            setCancelable(false);
            setBackgroundDimAmount(0.5f);

            closeButton = findViewById(R.id.iv_login_close);
            phoneEdit = findViewById(R.id.et_login_phone);
            codeEdit = findViewById(R.id.et_login_code);
            passwordEdit = findViewById(R.id.et_login_password);
            codeTab = findViewById(R.id.tv_tab_code);
            sendCodeButton = findViewById(R.id.tv_login_send_code);
            loginButton = findViewById(R.id.tv_confirm);
            registerButton = findViewById(R.id.tv_login_signup);
            forgotPasswordButton = findViewById(R.id.tv_login_forget);
            codeLayout = findViewById(R.id.rl_code_container);
            passwordTab = findViewById(R.id.tv_tab_password);

            //设置点击事件
            setOnClickListener(closeButton, loginButton, sendCodeButton, codeTab, passwordTab, forgotPasswordButton, registerButton);
            //监听dialog销毁的回调
            addOnDismissListener(new BaseDialog.OnDismissListener() {
                @Override
                public void onDismiss(BaseDialog dialog) {
                    // Cancels a running code countdown so it does not keep ticking after the
                    // dialog is gone; the field itself is kept.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }
            });
        }

        /**
         * 倒计时
         */
        public static void startCountDown(Builder builder, long millisInFuture) {
            // Disables the send button and shows whole seconds by integer division; for example,
            // 60000 ms shows 60s and 59500 ms shows 59s. LoginCountDownListener, given this
            // builder, handles each 1000 ms tick.
            builder.sendCodeButton.setEnabled(false);
            builder.sendCodeButton.setText(millisInFuture / 1000 + "s");
            builder.countDownTimer = new CountDownTimerSupport(millisInFuture, 1000);
            builder.countDownTimer.setOnCountDownTimerListener(new LoginCountDownListener(builder));
            builder.countDownTimer.start();
        }


        @SingleClick
        @Override
        public void onClick(View v) {
            // The phone number is URL-encoded onto the sendSms path. Only emptiness is checked,
            // not the format.
            if (v == sendCodeButton) {
                Editable phoneText = phoneEdit.getText();
                // A null or empty field shows a prompt and sends nothing.
                if (phoneText == null || TextUtils.isEmpty(phoneText)) {
                    ToastUtils.show("请输入手机号码");
                    return;
                }
                String phoneNumber = phoneText.toString();
                // The request is bound to the application instance rather than to the dialog's
                // context.
                PostRequest post = EasyHttp.post(AppApplication.instance);
                PostRequest api = post.api(YdnApi.sendSms + Uri.encode(phoneNumber));
                // The reply is handled by SendSmsCallback, which is given this builder.
                api.request(new HttpCallback<Object>(new SendSmsCallback(this)));
            } else if (v == closeButton) {
                dismiss();
            } else if (v == loginButton) {
                Editable phoneText = phoneEdit.getText();
                if (phoneText == null || TextUtils.isEmpty(phoneText)) {
                    ToastUtils.show("请输入手机号码");
                    return;
                }
                // The mode decides which second field is required. The other value is passed as an
                // empty string, and login uses that to choose between code and password.
                if (isPasswordLogin) {
                    Editable passwordEditText = passwordEdit.getText();
                    if (passwordEditText == null || TextUtils.isEmpty(passwordEditText)) {
                        ToastUtils.show("请输入密码");
                        return;
                    }
                    login(phoneText.toString(), "", passwordEditText.toString());
                } else {
                    Editable codeEditText = codeEdit.getText();
                    if (codeEditText == null || TextUtils.isEmpty(codeEditText)) {
                        ToastUtils.show("请输入验证码");
                        return;
                    }
                    login(phoneText.toString(), codeEditText.toString(), "");
                }
            } else if (v == passwordTab) {
                // Tapping passwordTab shows the code field, hides the password field and the
                // forgot link, makes passwordTab bold and sets code mode.
                codeLayout.setVisibility(View.VISIBLE);
                passwordEdit.setVisibility(View.GONE);
                forgotPasswordButton.setVisibility(View.GONE);
                codeTab.setTextColor(ContextCompat.getColor(getContext(), R.color.CBF1A1A1A));
                codeTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                passwordTab.setTextColor(ContextCompat.getColor(getContext(), R.color.C1A1A1A));
                passwordTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                isPasswordLogin = false;
            } else if (v == codeTab) {
                // Tapping codeTab does the reverse: it shows the password field and the forgot
                // link, hides the code field, makes codeTab bold and sets password mode.
                codeLayout.setVisibility(View.GONE);
                passwordEdit.setVisibility(View.VISIBLE);
                forgotPasswordButton.setVisibility(View.VISIBLE);
                codeTab.setTextColor(ContextCompat.getColor(getContext(), R.color.C1A1A1A));
                codeTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                passwordTab.setTextColor(ContextCompat.getColor(getContext(), R.color.CBF1A1A1A));
                passwordTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                isPasswordLogin = true;
            } else if (v == forgotPasswordButton) {
                // Each account link closes this dialog before showing an AccountDialog; the flag
                // is false for the forgot link and true for the register link.
                dismiss();
                new AccountDialog(getContext(), false).show();
            } else if (v == registerButton) {
                dismiss();
                new AccountDialog(getContext(), true).show();
            }
        }

        /**
         * Sends code when it is non-empty, otherwise password. For example, login("p", "", "pw")
         * posts phoneNumber "p", password "pw" and platform.
         */
        public final void login(String phoneNumber, String code, String password) {
            Map<String, Object> params = new HashMap<>();
            params.put("phoneNumber", phoneNumber);
            if (!TextUtils.isEmpty(code)) {
                params.put("code", code);
            } else {
                params.put("password", password);
            }
            params.put("platform", AppConfig.getPlatform());
            PostRequest post = EasyHttp.post(AppApplication.instance);
            PostRequest api = post.api(YdnApi.accountLogin);
            PostRequest json = api.json(params);

            json.request(new HttpCallback<Object>(new OnHttpListener<Object>() {
                @Override
                public void onSucceed(Object result) {
                    try {
                        // The result is parsed again from its string form. A missing code field
                        // makes getInteger return null, and the unboxing throws; the catch turns
                        // that into the data-error toast.
                        JSONObject jsonObject = JSON.parseObject(result.toString());
                        int code = jsonObject.getInteger("code");
                        if (code == 0) {
                            // data must carry token and code; a missing data object throws and
                            // ends in the catch.
                            JSONObject tokenObj = jsonObject.getJSONObject("data");
                            String token = tokenObj.getString("token");
                            tokenObj.getString("user_id");
                            String accessCode = tokenObj.getString("code");
                            //关闭登录页面
                            LoginDialogListener listener = activityHolder;
                            // The holder's activity is finished before the session is stored.
                            if (listener != null) {
                                getDialog();
                                listener.activity.finish();
                            }
                            //保存用户信息
                            MMKVUtils.get().putString(Constant.UserToken, token);
                            MMKVUtils.get().putString(Constant.AccessCode, accessCode);
                            MMKVUtils.get().putString(Constant.UserPhone, phoneNumber);
                            // These headers go on the global EasyConfig so that later requests
                            // carry the new AccessCode and AccessToken.
                            HashMap<String, String> header = new HashMap<>();
                            header.put("AccessCode", accessCode);
                            header.put("AccessToken", token);
                            EasyConfig.getInstance().setHeaders(header);

                            // Closing comes last, after the session is stored. A non-zero code
                            // leaves the dialog open and shows the server's msg.
                            dismiss();
                        } else {
                            ToastUtils.show(jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {
                        ToastUtils.show("数据加载异常");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(Exception e) {
                    // On failure the dialog only logs and shows a toast, so it stays open for
                    // another try.
                    Logger.d(e.getMessage());
                    ToastUtils.show("当前网络不可用,请检查您的网络连接");
                }
            }));
        }
    }
}
