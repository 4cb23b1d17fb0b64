/*
 * Stand-in for the QQ open SDK (see com.tencent.tauth.Tencent): reads the signed-in QQ account's
 * profile. Without a QQ server no profile can be read: answered as an error.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new UiError(-1, "无法连接QQ")));
    }
}
