/*
 * Changes the phone number in two steps: the user requests a verification code for the current
 * number and for the new one, then confirms both pairs. onClick tells clicks apart by comparing
 * the view with the bound fields. The two send buttons call sendVerifyCode, which issues a GET and
 * starts the matching countdown when the server answers with a success code. The confirm button
 * checks all four inputs and posts a ModifyPhoneApi, whose response goes to ModifyPhoneCallback.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.zenlavel.yunjiwan.api.ModifyPhoneApi;
import com.zenlavel.yunjiwan.base.MActivity;

import app.ui.callback.ModifyPhoneCallback;

public class ModifyPhoneActivity extends MActivity {
    @BindView(R.id.rl_close)
    public RelativeLayout rl_close;
    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.et_code)
    public EditText et_code;
    /**
     * Countdown for the current number's code; it is started only from sendVerifyCode, after the
     * server answers with code 0.
     */
    @BindView(R.id.tv_send)
    public CountdownView tv_send;

    @BindView(R.id.et_phone_new)
    public EditText et_phone_new;
    @BindView(R.id.et_code_new)
    public EditText et_code_new;
    /**
     * Same role as tv_send, but for the number typed in et_phone_new.
     */
    @BindView(R.id.tv_send_new)
    public CountdownView tv_send_new;

    @BindView(R.id.tv_affirm)
    public TextView tv_affirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void initData() {
        // The four clickable views handled in onClick are registered here; the input fields are
        // not.
        setOnClickListener(rl_close, tv_send, tv_send_new, tv_affirm);
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Views are matched by reference and every branch returns, so at most one action runs per
        // click, and any other view does nothing.
        if (v == rl_close) {
            finish();
            return;
        }
        if (v == tv_send) {
            // 获取验证码
            String phone = et_phone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                toast(getString(R.string.common_phone_input_hint));
                return;
            }
            // Only the length is checked, not the characters: "1380013800" (10 characters) is
            // rejected, while any 11-character string goes on to the request.
            if (phone.length() != 11) {
                toast(getString(R.string.common_phone_input_error));
                return;
            }
            // true selects tv_send as the countdown to start once the server accepts.
            sendVerifyCode(phone, true);

            return;
        }
        if (v == tv_send_new) {
            // 获取验证码
            String phone = et_phone_new.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                toast(getString(R.string.common_phone_input_hint));
                return;
            }
            if (phone.length() != 11) {
                toast(getString(R.string.common_phone_input_error));
                return;
            }
            // false makes the success path start tv_send_new instead.
            sendVerifyCode(phone, false);

            return;
        }
        if (v == tv_affirm) {
            // 确认
            String phone = et_phone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                toast(getString(R.string.common_phone_input_hint));
                return;
            }
            if (phone.length() != 11) {
                toast(getString(R.string.common_phone_input_error));
                return;
            }
            String code = et_code.getText().toString();
            if (TextUtils.isEmpty(code)) {
                toast(getString(R.string.input_verify_code));
                return;
            }
            String phone_new = et_phone_new.getText().toString();
            if (TextUtils.isEmpty(phone_new)) {
                toast(getString(R.string.common_phone_input_hint));
                return;
            }
            if (phone_new.length() != 11) {
                toast(getString(R.string.common_phone_input_error));
                return;
            }
            String code_new = et_code_new.getText().toString();
            if (TextUtils.isEmpty(code_new)) {
                toast(getString(R.string.input_verify_code));
                return;
            }

            // Integer.parseInt takes only an optional sign and decimal digits, so a code such as
            // "12a4" throws NumberFormatException here, and leading zeros are dropped, turning
            // "0123" into 123.
            int phoneNumber = Integer.parseInt(code);
            int nPhoneNumber = Integer.parseInt(code_new);

            // 提交修改
            String postMessage = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
            // The request is posted without waiting; what follows success or failure is up to
            // ModifyPhoneCallback.
            EasyHttp.post(this)
                    .api(new ModifyPhoneApi().setPhoneNumber(phone).setCode(phoneNumber).setNphoneNumber(phone_new).setNcode(nPhoneNumber))
                    .request(new HttpCallback<>(new ModifyPhoneCallback(this, postMessage)));
            return;
        }
    }

    /**
     * 向手机发送验证码
     *
     * @param phone  手机号
     * @param isOld  是否是旧的手机号
     */
    public final void sendVerifyCode(String phone, boolean isOld) {
        /** 用户号码 */
        String phoneNumber = phone;

        // 日志前缀: 调用方方法名
        String postMessage = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";

        // The phone number is URI-encoded into the query string of a GET; the countdown starts
        // only in the success branch, so a failed or rejected request starts none.
        EasyHttp.get(this)
                .api("api_android/Login/sendVerifiCodeApi?phoneNumber=" + Uri.encode(phoneNumber))
                .request(new HttpCallback<>(new OnHttpListener() {
                    @Override
                    public void onSucceed(Object result) {
                        try {
                            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
                            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
                            int lineNum = Thread.currentThread().getStackTrace()[2].getLineNumber();
                            Logger.d(fileName, postMessage + methodName + ": " + "api_android/Login/sendVerifiCodeApi?phoneNumber=" + phoneNumber, lineNum, result.toString());
                            // A body without "code" gives null from getInteger, and unboxing it
                            // into int throws, which lands in the catch below with the generic
                            // error toast.
                            JSONObject jsonObject = JSON.parseObject(result.toString());
                            int code = jsonObject.getInteger("code");
                            if (code == 0) {
                                toast("验证码已发送成功,请注意查收");
                                if (isOld) {
                                    tv_send.start();
                                } else {
                                    tv_send_new.start();
                                }

                            } else {
                                // Any nonzero code shows the server's msg text to the user.
                                String msg = jsonObject.getString("msg");
                                toast(msg);
                                Logger.d(msg);
                            }
                        } catch (Exception e) {
                            toast("获取验证码数据异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A transport failure is logged and reported as a network problem, and
                        // neither countdown starts.
                        Logger.d(e.getMessage());
                        toast("当前网络不可用,请检查您的网络连接");
                    }
                }));
    }
}
