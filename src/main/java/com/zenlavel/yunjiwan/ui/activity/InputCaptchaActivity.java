/*
 * Lets the user type the verification code sent to a phone number and exchanges it for a login.
 * initData reads the phone number from the Intent, shows it, hooks up the countdown text and the
 * code view, then requests a code at once. A successful send disables the resend area and starts
 * the countdown. When the countdown text reaches 0s, or a send fails, the resend area is enabled
 * again. A completed code goes to loginWithCode, whose response AccessTokenListener handles, while
 * fetchUserInfo sends the user-info request to UserInfoCallback.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.net.Uri;
import android.os.Build.VERSION_CODES;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.widget.view.CountdownView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.widget.CssTextView;
import com.zenlavel.yunjiwan.widget.verifyview.VerificationCodeView;

import app.ui.callback.AccessTokenListener;
import app.ui.callback.CaptchaTextListener;
import app.ui.callback.UserInfoCallback;
import app.tools.log.builder.LogBuilder;

/**
 * description: 输入验证码
 */
public class InputCaptchaActivity extends MActivity {
    /**
     * The views below are assigned by InputCaptchaActivity_ViewBinding from the id named in each
     * BindView.
     */
    @BindView(R.id.rl_close)
    public RelativeLayout rl_close;
    @BindView(R.id.tv_verify_code_to)
    public CssTextView tv_verify_code_to;
    @BindView(R.id.v_code)
    public VerificationCodeView v_code;
    @BindView(R.id.rl_resend)
    public RelativeLayout rl_resend;
    // 重发验证码倒计时
    @BindView(R.id.tv_countdown)
    public CountdownView tv_countdown;
    @BindView(R.id.tv_after_send)
    public TextView tv_after_send;
    // 手机号
    public String phoneNumber;
    public String fromPage;
    /**
     * Value of the response's code field that means the code was sent.
     */
    public static final int DEFAULT_CODE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_captcha;
    }

    /**
     * Context.getColor(int), used below, exists only from API 23, hence the RequiresApi bound.
     */
    @RequiresApi(api = VERSION_CODES.M)
    @Override
    public void initData() {
        phoneNumber = getIntent().getStringExtra("userPhone");
        fromPage = getIntent().getStringExtra("fromPage");
        tv_verify_code_to.setText(getContext().getString(R.string.verify_code_send_to, phoneNumber));
        // Turns the phone number inside the message into a span handled by CaptchaTextListener and
        // drawn in black.
        tv_verify_code_to.setClickSpan(phoneNumber, CaptchaTextListener.INSTANCE, false,
                getContext().getColor(R.color.black));
        setOnClickListener(rl_close, rl_resend);
        // The countdown view is watched through its text. Only afterTextChanged acts; the other
        // two callbacks are empty.
        tv_countdown.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                // Text equal to 0s marks the end of the countdown. The countdown is then stopped
                // and hidden and resend is enabled, the same reset used when a send fails.
                if ("0s".equals(s.toString())) {
                    if (isFinishing()) {
                        return;
                    }
                    rl_resend.setEnabled(true);
                    tv_countdown.stop();
                    tv_countdown.setVisibility(View.GONE);
                    tv_after_send.setText(getString(R.string.resend));
                }
            }
        });
        // onComplete receives the full code from the verification view and starts the login;
        // onEditChange does nothing.
        v_code.onCodeFinishListener = new VerificationCodeView.OnVerifyCodeListener() {
            @Override
            public void onEditChange() {

            }

            @Override
            public void onComplete(String code) {
                loginWithCode(InputCaptchaActivity.this, code);
            }
        };
        // The first code is requested as soon as the screen opens. Later ones come only from the
        // resend area.
        sendVerifyCode(phoneNumber);
    }

    public static void loginWithCode(InputCaptchaActivity activity, String code) {
        // The log tag is built from a frame of the current thread's stack trace and passed to the
        // listener along with the activity and the code.
        String tag = LogBuilder.buildTag(Thread.currentThread().getStackTrace()[2], new StringBuilder(), "()_");
        EasyHttp.get(activity).api("api_android/Login/getAccessToken?code=" + code)
                .request(new HttpCallback<Object>(new AccessTokenListener(activity, tag, code)));
    }

    /**
     * 获取个人信息
     */
    public static void fetchUserInfo(InputCaptchaActivity activity) {
        // Uses the same tag scheme as loginWithCode, and leaves the response to UserInfoCallback
        // with this activity.
        String tag = LogBuilder.buildTag(Thread.currentThread().getStackTrace()[2], new StringBuilder(), "()_");
        EasyHttp.get(activity).api("api_android/User/getUserInfo")
                .request(new HttpCallback<Object>(new UserInfoCallback(activity, tag)));
    }

    /**
     * 发送验证码
     */
    public final void sendVerifyCode(String phoneNumber) {
        String tag = LogBuilder.buildTag(Thread.currentThread().getStackTrace()[2], new StringBuilder(), "()_");
        // The phone number is encoded with Uri.encode, so characters such as + or spaces survive
        // in the query string.
        EasyHttp.get(this).api("api_android/Login/sendVerifiCodeApi" + "?phoneNumber=" + Uri.encode(phoneNumber))
                .request(new HttpCallback<Object>(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object o) {
                        try {
                            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(),
                                    tag + Thread.currentThread().getStackTrace()[2].getMethodName()+"()" + ": api_android/Login/sendVerifiCodeApi" + "?phoneNumber=" + phoneNumber,
                                    Thread.currentThread().getStackTrace()[2].getLineNumber(), o.toString());
                            // The raw response is parsed again as JSON. A body that is not a JSON
                            // object, or that lacks an integer code, throws and lands in the catch
                            // below, which resets the resend controls.
                            JSONObject result = JSON.parseObject(o.toString());
                            int isError = result.getInteger("code");
                            // On success, resend stays disabled until the countdown ends, and the
                            // countdown is started and shown.
                            if (isError == DEFAULT_CODE) {
                                toast("验证码已发送成功,请注意查收");
                                rl_resend.setEnabled(false);
                                tv_countdown.start();
                                tv_countdown.setVisibility(View.VISIBLE);
                                tv_after_send.setText(getString(R.string.after_send));
                            } else {
                                // Any other code shows the server's msg field and returns the
                                // screen to the resend state.
                                String msg = result.getString("msg");
                                toast(msg);
                                rl_resend.setEnabled(true);
                                tv_countdown.stop();
                                tv_countdown.setVisibility(View.GONE);
                                tv_after_send.setText(getString(R.string.resend));
                                Logger.d(msg);
                            }
                        } catch (Exception e) {
                            toast("获取验证码异常");
                            rl_resend.setEnabled(true);
                            tv_countdown.stop();
                            tv_countdown.setVisibility(View.GONE);
                            tv_after_send.setText(getString(R.string.resend));
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failed request, such as one made with no network, also restores the
                        // resend state so the user can retry.
                        Logger.d(e.getMessage());
                        rl_resend.setEnabled(true);
                        tv_countdown.stop();
                        tv_countdown.setVisibility(View.GONE);
                        tv_after_send.setText(getString(R.string.resend));
                        toast("当前网络不可用,请检查您的网络连接");
                    }
                }));
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Close only finishes the screen. Resend repeats the send for the same phone number read
        // in initData.
        if (view == rl_close) {
            finish();
        } else if (view == rl_resend) {
            sendVerifyCode(phoneNumber);
        }
    }
}
