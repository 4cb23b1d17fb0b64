/*
 * Registration screen: the user enters an 11-character phone number, requests an SMS code, then
 * types the code and the password twice. The send button is a CountdownView; a text watcher swaps
 * its "0s" text for the resend label. Registering checks the fields in a fixed order and posts
 * RegisterApi, whose listener keeps the request, phone and password. The static helpers
 * loginWithPassword and fetchAccessToken take the activity as an argument so callback objects can
 * log in or request a token. onDestroy stops the countdown.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.widget.view.CountdownView;
import com.zenlavel.widget.view.PasswordEditText;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.AccountLoginApi;
import com.zenlavel.yunjiwan.api.RegisterApi;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.widget.CssTextView;

import app.ui.callback.AccountLoginHttpListener;
import app.ui.callback.CssTextLinkListener;
import app.ui.callback.NoOpCssTextListener;
import app.ui.callback.RegisterResultListener;
import app.ui.callback.RegisterTokenListener;
import app.ui.callback.SendCodeHttpListener;

public class RegisterActivity extends MActivity
{
    public static final int ZERO = 0;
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
    @BindView(R.id.tv_register_and_login)
    public TextView tv_register_and_login;
    @BindView(R.id.tv_register_and_login_tips) //立即注册或登录代表你同意相关条款
    public CssTextView tv_register_and_login_tips;
    @BindView(R.id.tv_passwd_tips)
    public TextView tv_passwd_tips;
    /**
     * Taken from the launching intent's "fromPage" extra; null when the extra is absent.
     */
    public String fromPage;
    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * Context.getColor(int) needs API 23, which is why RequiresApi is set.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData() {
        setOnClickListener(rl_close,tv_send,tv_register_and_login);
        fromPage=getIntent().getStringExtra("fromPage");
        // Makes the two bracketed agreement titles inside the tips text into coloured clickable
        // spans, each with its own listener.
        tv_register_and_login_tips.setClickSpan("《服务协议》", CssTextLinkListener.INSTANCE,false,getColor(R.color.CFF5200));
        tv_register_and_login_tips.setClickSpan("《隐私政策》", NoOpCssTextListener.INSTANCE, false,getColor(R.color.CFF5200));
        tv_send.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s==null){
                    return;
                }
                // When the countdown text is exactly "0s", the label becomes the resend string.
                // That setText call fires this watcher again, but the new text is not "0s", so it
                // does not loop.
                if ("0s".equals(s.toString())){
                    // Skips the label update once the activity is finishing.
                    if(isFinishing()){
                        return;
                    }
                    tv_send.setText(getString(R.string.resend));
                }
            }
        });
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Close returns early, so the phone and code locals serve only the two request buttons.
        if (v==rl_close){
            finish();
            return;
        }
        String phone,code;
        if (v==tv_send){
            phone=et_phone.getText().toString();
            // An empty field shows the input hint. Any length other than 11, for example 10
            // characters, shows the format error, and no request is sent.
            if (!TextUtils.isEmpty(phone)){
                if (phone.length()!=11){
                    toast(getString(R.string.common_phone_input_error));
                }else{
                    String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
                    // The number is URL-encoded with Uri.encode before it is appended as the
                    // phoneNumber query parameter.
                    EasyHttp.get(this).api("api_android/Login/sendVerifiCodeApi?phoneNumber="+Uri.encode(phone))
                            .request(new HttpCallback<>(new SendCodeHttpListener(this,tag,phone)));
                }
            }else {
                toast(getString(R.string.common_phone_input_hint));
            }
        }else if (v==tv_register_and_login){
            // The checks run in order: phone, code, password, confirmation. The first failure
            // toasts its message and returns, so each tap shows at most one message.
            phone=et_phone.getText().toString();
            if (!TextUtils.isEmpty(phone)){
                if (phone.length()!=11){
                    toast(getString(R.string.common_phone_input_error));
                    return;
                }
            }else {
                toast(getString(R.string.common_phone_input_hint));
                return;
            }
            code=et_code.getText().toString();
            if (TextUtils.isEmpty(code)){
                toast(getString(R.string.input_verify_code));
                return;
            }
            String password=et_passwd.getText().toString();
            if (TextUtils.isEmpty(password)){
                toast(getString(R.string.common_password_input_error));
                return;
            }
            // A password under 8 characters, for example 7, stops here before the confirmation is
            // read.
            if(password.length()<8){
                toast(getString(R.string.input_pass_length_tips));
                return;
            }
            String password2=et_passwd_again.getText().toString();
            if (TextUtils.isEmpty(password2)){
                toast(getString(R.string.input_passwd_again));
                return;
            }
            // The confirmation has the same 8-character minimum. Both values are sent as password
            // and rpassword, with the channel value as platform.
            if (password2.length()>=8){
                RegisterApi request=new RegisterApi();
                request.setPhoneNumber(phone).setCode(code).setPassword(password)
                        .setRpassword(password2).setPlatform(AppConfig.getChannelValue());
                String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
                // RegisterResultListener keeps the request, phone and password alongside the
                // activity and tag.
                EasyHttp.post(this).api(request).request(new HttpCallback<>(new RegisterResultListener(this,tag,request,phone,password)));

            }else{
                toast(getString(R.string.input_pass_length_tips));
            }
        }
    }

    /**
     * Posts AccountLoginApi with the given phone and password; AccountLoginHttpListener handles
     * the reply for the activity.
     */
    public static void loginWithPassword(RegisterActivity activity, String phone, String password) {
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.post(activity).api(new AccountLoginApi().setPhoneNumber(phone).setPassword(password))
                .request(new HttpCallback<>(new AccountLoginHttpListener(activity,tag)));
    }


    /**
     * Appends the given value as the code query parameter of the access-token endpoint;
     * RegisterTokenListener keeps that value too.
     */
    public static void fetchAccessToken(RegisterActivity activity, String accessToken) {
        String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
        EasyHttp.get(activity).api("api_android/Login/getAccessToken?code="+accessToken)
                .request(new HttpCallback<>(new RegisterTokenListener(activity,tag,accessToken)));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where unbind has already cleared the view fields.
        if (tv_send != null) {
            tv_send.stop();
        }
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

}
