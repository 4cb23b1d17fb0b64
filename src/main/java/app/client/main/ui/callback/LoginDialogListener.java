/*
 * Keeps the LoginActivity it was built with in a final field and declares nothing else.
 */
package app.client.main.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.LoginActivity;

/**
 * 登录页打开的登录对话框的监听：对话框登录成功后关闭登录页
 */
public class LoginDialogListener {

    public final LoginActivity activity;

    public LoginDialogListener(LoginActivity activity) {
        this.activity = activity;
    }
}
