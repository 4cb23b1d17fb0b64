/*
 * Handles the HTTP reply of an account-and-password login for LoginAccountActivity. A network
 * failure, a non-zero code or a reply that cannot be handled closes the activity's dialog and
 * shows a toast. A reply with code 0 hands its data string, used as the token, to
 * LoginAccountActivity.fetchAccessToken.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.AccountLoginApi;
import com.zenlavel.yunjiwan.ui.activity.LoginAccountActivity;

// 账号登录结果回调
public class AccountLoginListener implements OnHttpListener {

    public final LoginAccountActivity loginActivity;
    public final String logTag;

    public AccountLoginListener(LoginAccountActivity activity, String tag) {
        loginActivity = activity;
        logTag = tag;
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        loginActivity.hideDialog();
        loginActivity.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override
    public void onSucceed(Object result) {
        try {
            // Reads a fixed frame of the current thread's stack for the file, method and line to
            // log; a new AccountLoginApi is built only to put its path in the log.
            final String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            final String functionName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            final int line = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileName, logTag + functionName + ": " + new AccountLoginApi().getApi(), line, result.toString());

            JSONObject json = JSON.parseObject(result.toString());
            // 检测code是否为0
            if (json.getInteger("code") == 0) {
                String token = json.getString("data");
                // The loading dialog is left open on this path, unlike every failure path.
                LoginAccountActivity.fetchAccessToken(loginActivity, token);
            } else {
                String msg = json.getString("msg");
                loginActivity.hideDialog();
                loginActivity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            loginActivity.hideDialog();
            loginActivity.toast("账号密码登录数据加载异常");
            e.printStackTrace();
        }
    }
}
