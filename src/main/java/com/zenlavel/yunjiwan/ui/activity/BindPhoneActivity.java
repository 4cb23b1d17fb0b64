/*
 * Screen that binds a phone number to the account using a verification code and a new password
 * entered twice. One click handler serves the close, send-code and confirm views, telling them
 * apart by identity. Before a code is sent, the phone number must be non-empty and exactly 11
 * characters long. Confirm checks the phone, code, password and repeated password in that order,
 * shows a toast for the first one that fails, and only then posts the bind request. Both responses
 * are handled by listener classes that receive this activity; the countdown on the send view is
 * stopped when the screen is destroyed.
 */
package com.zenlavel.yunjiwan.ui.activity;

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
import com.zenlavel.yunjiwan.api.BindPhoneApi;
import com.zenlavel.yunjiwan.base.MActivity;

import app.ui.callback.BindPhoneListener;
import app.ui.callback.SendCodeListener;

public class BindPhoneActivity extends MActivity {


    @BindView(R.id.rl_close)
    public RelativeLayout rl_close;
    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.et_code)
    public EditText et_code;
    @BindView(R.id.tv_send)
    public CountdownView tv_send;
    @BindView(R.id.et_passwd)
    public PasswordEditText et_passwd;
    @BindView(R.id.et_passwd_again)
    public PasswordEditText et_passwd_again;
    @BindView(R.id.tv_passwd_tips)
    public TextView tv_passwd_tips;
    @BindView(R.id.tv_affirm)
    public TextView tv_affirm;

    /**
     * Read from the launch extra in initData; it is false when the extra is absent.
     */
    public boolean isThirdBind = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initData() {
        // Registers this activity as the click handler for all three views, so onClick must
        // compare v against each one.
        setOnClickListener(rl_close, tv_send, tv_affirm);
        isThirdBind = getIntent().getBooleanExtra("isThirdBind", false);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == rl_close) {
            finish();
        } else if (v == tv_send) {
            String phone = et_phone.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                // Only the length is checked: any 11 characters pass, while 10 or 12 characters
                // show the format-error toast.
                if (phone.length() == 11) {

                    // Frame 2 is the caller of onClick; its name is passed to the listener as a
                    // log prefix.
                    String logFullMethodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";

                    // Uri.encode escapes the entered text before it is appended to the query
                    // string.
                    EasyHttp.get(this)
                            .api("api_android/Login/sendVerifiCodeApi?phoneNumber=" + Uri.encode(phone))
                            .request(new HttpCallback<Object>(new SendCodeListener(BindPhoneActivity.this, logFullMethodName, phone)));

                } else {
                    toast(getString(R.string.common_phone_input_error));
                }
            } else {
                toast(getString(R.string.common_phone_input_hint));
            }
        } else if (v == tv_affirm) {
            String phone = et_phone.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                if (phone.length() == 11) {
                    String code = et_code.getText().toString();
                    // Each field is checked only for being empty; the first empty one stops the
                    // chain with its own toast.
                    if (!TextUtils.isEmpty(code)) {
                        String passWord = et_passwd.getText().toString();
                        if (!TextUtils.isEmpty(passWord)) {
                            String passWordAgain = et_passwd_again.getText().toString();
                            // The two passwords are not compared here; both are sent as entered,
                            // as password and rpassword.
                            if (!TextUtils.isEmpty(passWordAgain)) {

                                String logFullMethodName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";

                                EasyHttp.post(BindPhoneActivity.this)
                                        .api(new BindPhoneApi()
                                                .setPhoneNumber(phone)
                                                .setCode(code)
                                                .setPassword(passWord)
                                                .setRpassword(passWordAgain)
                                        )
                                        .request(new HttpCallback<Object>(new BindPhoneListener(BindPhoneActivity.this, logFullMethodName)));

                            } else {
                                toast(getString(R.string.input_passwd_again));
                            }
                        } else {
                            toast(getString(R.string.common_password_input_error));
                        }
                    } else {
                        toast(getString(R.string.input_verify_code));
                    }
                } else {
                    toast(getString(R.string.common_phone_input_error));
                }
            } else {
                toast(getString(R.string.common_phone_input_hint));
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // tv_send is null-checked because the binding's unbind sets it to null.
        if (tv_send != null) {
            tv_send.stop();
        }
    }
}
