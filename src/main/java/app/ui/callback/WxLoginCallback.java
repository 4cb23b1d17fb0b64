/*
 * Handles the server reply to a WeChat login request for LoginPhoneActivity. The JSON result is
 * mapped to a WXLoginResultEntity and passed to requestWxUserInfo to continue the login. Every
 * path that stops here hides the activity's loading dialog: a null entity, a parse error, and a
 * network failure, with the last two also showing a toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.loginshare.bean.WXLoginResultEntity;
import com.zenlavel.yunjiwan.ui.activity.LoginPhoneActivity;

public class WxLoginCallback implements OnHttpListener {
    public final LoginPhoneActivity loginActivity;
    public final String tag;
    public final String message;

    public WxLoginCallback(LoginPhoneActivity loginActivity, String tag, String message) {
        this.loginActivity = loginActivity;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            // The same stack frame supplies the file, method and line that label the debug log of
            // the raw result.
            String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            String method = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileName, tag + method + ": " + message, lineNumber, result.toString());
            WXLoginResultEntity wxLoginResultEntity = JSON.toJavaObject(JSON.parseObject(result.toString()), WXLoginResultEntity.class);
            // A null mapping ends the flow quietly. The dialog is hidden and no toast is shown.
            if (wxLoginResultEntity == null) {
                loginActivity.hideDialog();
                return;
            }
            // The loading dialog stays up on this path, because the next request takes over from
            // here.
            LoginPhoneActivity.requestWxUserInfo(loginActivity, wxLoginResultEntity);
        } catch (Exception e) {
            // A null result or malformed JSON lands here.
            loginActivity.hideDialog();
            loginActivity.toast("获取微信登录数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        // A network failure logs the exception message, hides the dialog and toasts a connectivity
        // hint.
        Logger.d(e.getMessage());
        loginActivity.hideDialog();
        loginActivity.toast("当前网络不可用,请检查您的网络连接");
    }
}
