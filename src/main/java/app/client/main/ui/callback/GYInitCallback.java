/*
 * Turns the SDK initialisation result into LoginActivity.pendingMessage: success clears it to
 * null, and failure stores a reason that ends with the SDK's own message.
 */
package app.client.main.ui.callback;

import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.zenlavel.yunjiwan.ui.activity.LoginActivity;

/**
 * 一键登录 SDK 初始化的结果：失败时一键登录按钮只给出原因
 */
public class GYInitCallback implements GyCallBack {

    public final LoginActivity activity;

    public GYInitCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GYResponse response) {
        activity.pendingMessage = null;
    }

    @Override
    public void onFailed(GYResponse response) {
        activity.pendingMessage = "一键登录初始化失败：" + response.getMsg();
    }
}
