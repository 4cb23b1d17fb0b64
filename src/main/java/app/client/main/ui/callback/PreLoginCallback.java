/*
 * Bridges pre-login to the one-tap login call, and sends both outcomes to OneKeyLoginCallback
 * behaviour.
 */
package app.client.main.ui.callback;

import com.g.gysdk.GYManager;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.zenlavel.yunjiwan.ui.activity.LoginActivity;

/**
 * 点“一键登录”时的预取号：取到本机号码就登录，取不到就像一键登录失败一样改用其他方式
 */
public class PreLoginCallback implements GyCallBack {

    public final LoginActivity activity;

    public PreLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GYResponse response) {
        // The arguments 1000 and null are passed unchanged, and a new OneKeyLoginCallback receives
        // the login result.
        GYManager.getInstance().login(1000, null, new OneKeyLoginCallback(activity));
    }

    @Override
    public void onFailed(GYResponse response) {
        // A fresh OneKeyLoginCallback handles the failure, so a pre-login failure gives the same
        // toast and fallback click as a login failure.
        new OneKeyLoginCallback(activity).onFailed(response);
    }
}
