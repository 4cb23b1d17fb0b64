/*
 * Implements ReadPhoneDialogListener and keeps the LoginActivity it acts for in a final field.
 */
package app.client.main.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.LoginActivity;

import app.main.core.widget.dialog.ReadPhoneDialogListener;

/**
 * 登录页的读取手机号说明对话框的监听：同意后为登录页申请权限
 */
public class ReadPhoneConfirmListener implements ReadPhoneDialogListener {

    public final LoginActivity activity;

    public ReadPhoneConfirmListener(LoginActivity activity) {
        this.activity = activity;
    }
}
