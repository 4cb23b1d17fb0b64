/*
 * Handles the phone-state permission result for the login page and does not look at the list or
 * the boolean flag.
 */
package app.client.main.ui.callback;

import com.zenlavel.yunjiwan.app.permission.PermissionRequestCallback;
import com.zenlavel.yunjiwan.ui.activity.LoginActivity;

import java.util.List;

/**
 * 读取手机号权限的结果：授予后监听网络以初始化一键登录；拒绝时一键登录按钮只给出提示
 */
public class ReadPhonePermissionCallback implements PermissionRequestCallback {

    public final LoginActivity activity;

    public ReadPhonePermissionCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // Any grant, full or partial, starts the network receiver.
        activity.registerNetworkReceiver();
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // Every denial, including a permanent one, leaves this message for the one-tap button.
        activity.pendingMessage = "未授予读取手机号权限，请使用其他方式登录";
    }
}
