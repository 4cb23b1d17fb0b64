/*
 * Runs one modal form for two jobs that differ only in title, button text and endpoint, chosen by
 * isRegister. Every click except close first checks the phone. The send button then requests an
 * SMS and starts its countdown. The confirm button validates the code and both passwords and posts
 * RegisterApi or ModifyPwdApi. Each reply goes through reply(), which toasts the server message
 * and runs the follow-up action only on code 0.
 */
package app.client.main.widget.dialog;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.BaseDialog;
import com.base.action.AnimAction;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.widget.view.CountdownView;
import com.zenlavel.widget.view.PasswordEditText;
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.api.ModifyPwdApi;
import com.zenlavel.yunjiwan.api.RegisterApi;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

/**
 * 登录对话框里“注册”与“忘记密码”打开的对话框：手机号、验证码和两次输入的密码，
 * 注册新账号或给已有账号设置新密码，成功后关闭，回到登录页用新密码登录。
 */
public final class AccountDialog extends BaseDialog.Builder<AccountDialog> {

    /**
     * true selects registration with RegisterApi; false selects a password reset with
     * ModifyPwdApi.
     */
    public final boolean isRegister;
    public final ImageView closeButton;
    public final EditText phoneEdit;
    public final EditText codeEdit;
    public final CountdownView sendButton;
    public final PasswordEditText passwordEdit;
    public final PasswordEditText passwordAgainEdit;
    public final TextView confirmButton;

    public AccountDialog(Context context, boolean isRegister) {
        super(context);
        this.isRegister = isRegister;
        setContentView(R.layout.dialog_account);
        setAnimStyle(AnimAction.ANIM_SCALE);
        setGravity(Gravity.CENTER);
        // The dialog is not cancelable, so only the close button dismisses it before success.
        setCancelable(false);
        setBackgroundDimAmount(0.5f);

        closeButton = findViewById(R.id.iv_login_close);
        phoneEdit = findViewById(R.id.et_phone);
        codeEdit = findViewById(R.id.et_code);
        sendButton = findViewById(R.id.tv_send);
        passwordEdit = findViewById(R.id.et_passwd);
        passwordAgainEdit = findViewById(R.id.et_passwd_again);
        confirmButton = findViewById(R.id.tv_affirm);
        ((TextView) findViewById(R.id.tv_title)).setText(isRegister ? "注册账号" : getString(R.string.login_forget));
        confirmButton.setText(isRegister ? "注册" : "确定");
        setOnClickListener(closeButton, sendButton, confirmButton);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            // The countdown is stopped before dismissing, so the timer does not keep running on a
            // closed dialog.
            sendButton.stop();
            dismiss();
            return;
        }
        String phone = phoneEdit.getText().toString();
        // The phone must be exactly 11 characters for both send and confirm; its characters are
        // not checked. Empty input shows the input hint, and any other wrong length shows the
        // error text.
        if (phone.length() != 11) {
            ToastUtils.show(phone.isEmpty() ? R.string.common_phone_input_hint : R.string.common_phone_input_error);
            return;
        }
        if (v == sendButton) {
            // The phone is URL-encoded and appended to YdnApi.sendSms; the countdown starts only
            // when the server returns code 0.
            EasyHttp.post(AppApplication.instance).api(YdnApi.sendSms + Uri.encode(phone))
                    .request(new HttpCallback<>(reply(sendButton::start)));
            return;
        }
        String code = codeEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        String again = passwordAgainEdit.getText().toString();
        // The code must be one or more ASCII digits, since Java's \d without flags matches only
        // 0-9.
        if (!code.matches("\\d+")) {
            ToastUtils.show(R.string.input_verify_code);
        } else if (password.length() < 8 || again.length() < 8) {
            ToastUtils.show(R.string.input_pass_length_tips);
        } else if (isRegister) {
            EasyHttp.post(AppApplication.instance).api(new RegisterApi().setPhoneNumber(phone).setCode(code)
                    .setPassword(password).setRpassword(again).setPlatform(AppConfig.getChannelValue()))
                    .request(new HttpCallback<>(reply(this::dismiss)));
        } else {
            // The reset API takes the code as an int, and Integer.parseInt accepts digit strings
            // only up to 2147483647. A longer code throws NumberFormatException from onClick.
            EasyHttp.post(AppApplication.instance).api(new ModifyPwdApi().setPhoneNumber(phone)
                    .setCode(Integer.parseInt(code)).setPassword(password).setRpassword(again))
                    .request(new HttpCallback<>(reply(this::dismiss)));
        }
    }

    /** 服务器的应答：提示它的消息，成功（code 为 0）时再做 onSuccess */
    public OnHttpListener<Object> reply(Runnable onSuccess) {
        return new OnHttpListener<Object>() {
            @Override
            public void onSucceed(Object result) {
                // The server message is shown for every reply, success or not, and onSuccess runs
                // only when the code is 0.
                JSONObject json = JSON.parseObject(String.valueOf(result));
                ToastUtils.show(json.getString("msg"));
                if (json.getIntValue("code") == 0) {
                    onSuccess.run();
                }
            }

            @Override
            public void onFail(Exception e) {
                Logger.d(e.getMessage());
                ToastUtils.show("当前网络不可用,请检查您的网络连接");
            }
        };
    }
}
