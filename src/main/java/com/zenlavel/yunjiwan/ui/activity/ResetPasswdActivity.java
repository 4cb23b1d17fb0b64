/*
 * Serves both the change-password and forgot-password screens; the isForget extra chooses only the
 * heading text. The send button checks the phone number and requests a verification code. The
 * confirm button checks the phone, the code and both password fields before posting them through
 * ModifyPwdApi. Server responses go to SendCodeListener2 and ResetPasswordListener, each given
 * this activity and a tag.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.widget.view.CountdownView;
import com.zenlavel.widget.view.PasswordEditText;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.ModifyPwdApi;
import com.zenlavel.yunjiwan.base.MActivity;

import app.ui.callback.SendCodeListener2;
import app.ui.callback.ResetPasswordListener;

/**
 *    desc   : 修改密码 / 忘记密码
 */
public class ResetPasswdActivity extends MActivity {

    /**
     * isForget changes only the heading set in initData; validation and the request flow are the
     * same for both values.
     */
    public static void launch(Context context, boolean isForget) {
        Intent intent = new Intent(context, ResetPasswdActivity.class);
        intent.putExtra("isForget", isForget);
        if (!(context instanceof Activity)) {
            // 如果当前的 Context 对象不是 Activity，
            // 那么就需要添加 Intent.FLAG_ACTIVITY_NEW_TASK 标记
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // 启动 Activity
        context.startActivity(intent);
    }

    /**
     * These fields are assigned by ResetPasswdActivity_ViewBinding, which relies on the same names
     * and types.
     */
    @BindView(R.id.rl_close)
    public RelativeLayout rl_close;

    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.tv_modify_or_forget)
    public TextView tv_modify_or_forget;

    @BindView(R.id.et_code)
    public EditText et_code;
    @BindView(R.id.tv_send)
    public CountdownView tv_send;

    @BindView(R.id.et_passwd)
    public PasswordEditText et_passwd;
    @BindView(R.id.et_passwd_again)
    public PasswordEditText et_passwd_again;

    @BindView(R.id.tv_affirm)
    public TextView tv_affirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_passwd;
    }

    public boolean isForget;

    @Override
    public void initData() {
        // A missing extra reads as false and shows the modify-password heading.
        isForget = getIntent().getBooleanExtra("isForget", false);
        tv_modify_or_forget.setText(isForget ? getString(R.string.login_forget) : getString(R.string.modify_passwd));
        setOnClickListener(rl_close, tv_send, tv_affirm);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == rl_close) {
            finish();
        } else if (v == tv_send) {
            // The number must be non-empty and exactly 11 characters long; the confirm branch
            // repeats the same two checks and messages.
            String text = et_phone.getText().toString();
            String toastMsg = "";
            if (TextUtils.isEmpty(text)) {
                toastMsg = getString(R.string.common_phone_input_hint);
                toast(toastMsg);
                return;
            }
            if (text.length() != 11) {
                toastMsg = getString(R.string.common_phone_input_error);
                toast(toastMsg);
                return;
            }

            // 以调用方法名作为请求标记
            String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
            // The number is URL-encoded into the query string, and SendCodeListener2 is given
            // it as typed.
            EasyHttp.get(this)
                    .api("api_android/Login/sendVerifiCodeApi?phoneNumber=" + Uri.encode(text))
                    .request(new HttpCallback<>(new SendCodeListener2(this, tag, text)));


        } else if (v == tv_affirm) {
            // The checks run in order (phone, code, new password, repeated password), and the
            // first failure toasts and returns without a request.
            String toastMsg = "";

            String text = et_phone.getText().toString();
            if (TextUtils.isEmpty(text)) {
                toastMsg = getString(R.string.common_phone_input_hint);
                toast(toastMsg);
                return;
            }
            if (text.length() != 11) {
                toastMsg = getString(R.string.common_phone_input_error);
                toast(toastMsg);
                return;
            }
            String text2 = et_code.getText().toString();
            if (TextUtils.isEmpty(text2)) {
                toastMsg = getString(R.string.input_verify_code);
                toast(toastMsg);
                return;
            }

            String text3 = et_passwd.getText().toString();
            if (TextUtils.isEmpty(text3)) {
                toastMsg = getString(R.string.common_new_password_input_error);
                toast(toastMsg);
                return;
            }
            // Each password must be at least 8 characters long; a 7-character entry shows
            // input_pass_length_tips and stops.
            if (text3.length() < 8) {
                toastMsg = getString(R.string.input_pass_length_tips);
                toast(toastMsg);
                return;
            }
            String text4 = et_passwd_again.getText().toString();
            if (TextUtils.isEmpty(text4)) {
                toastMsg = getString(R.string.common_password_input_again);
                toast(toastMsg);
                return;
            }
            if (text4.length() < 8) {
                toastMsg = getString(R.string.input_pass_length_tips);
                toast(toastMsg);
                return;
            }

            // The code is parsed only after every check has passed, so an empty code never reaches
            // Integer.parseInt.
            int code = Integer.parseInt(text2);

            // 提交重置密码请求
            String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
            // Both password strings are posted separately as password and rpassword, along with
            // the phone as typed and the parsed code.
            EasyHttp.post(this)
                    .api(new ModifyPwdApi()
                            .setPhoneNumber(text)
                            .setCode(code)
                            .setPassword(text3)
                            .setRpassword(text4)
                    )
                    .request(new HttpCallback<>(new ResetPasswordListener(this, tag)));

        }


    }


}
