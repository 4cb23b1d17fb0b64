/*
 * Drives the send-code button of the login dialog from a countdown timer.
 */
package app.client.main.widget.dialog;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.helper.countdown.CountDownTimerSupport;
import com.zenlavel.yunjiwan.widget.dialog.LoginDialog;

/**
 * 登录对话框的验证码倒计时：按钮上显示剩余秒数，结束后可重新发送
 */
public class LoginCountDownListener implements CountDownTimerSupport.OnCountDownTimerListener {

    public final LoginDialog.Builder builder;

    public LoginCountDownListener(LoginDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction; for example, 59999 ms left shows "59s" and 999 ms
        // shows "0s".
        builder.sendCodeButton.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        // The button is enabled again and shows the resend text once the timer finishes.
        builder.sendCodeButton.setEnabled(true);
        builder.sendCodeButton.setText(R.string.resend);
    }
}
