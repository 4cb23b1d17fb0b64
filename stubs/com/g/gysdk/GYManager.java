/*
 * Stand-in for the GY one-key login SDK (com.g.gysdk), a carrier sign-in service that can't be had
 * here. It keeps the SDK's calls working and answers every pre-login and login with "one-key login
 * is unavailable", so the app falls back to its other login ways, as it does on a phone without
 * a SIM card.
 */
package com.g.gysdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GYManager {
    private static final GYManager INSTANCE = new GYManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean debug;

    public static GYManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** Initialises: succeeds (the SDK itself is present), but no carrier can be reached. */
    public void init(Context context, GyCallBack callBack) {
        answer(callBack, true);
    }

    /** Pre-login asks the carrier for the phone number: never available here. */
    public void ePreLogin(int timeout, GyCallBack callBack) {
        answer(callBack, false);
    }

    public boolean isPreLoginResultValid() {
        return false;
    }

    /** One-key login: unavailable, answered as a failure. */
    public void login(int timeout, EloginActivityParam param, GyCallBack callBack) {
        answer(callBack, false);
    }

    public void cancelELogin() {
    }

    private void answer(GyCallBack callBack, boolean success) {
        if (callBack == null) {
            return;
        }
        GYResponse response = new GYResponse(success ? 0 : -1, success ? "初始化成功" : "一键登录不可用");
        handler.post(() -> {
            if (success) {
                callBack.onSuccess(response);
            } else {
                callBack.onFailed(response);
            }
        });
    }
}
