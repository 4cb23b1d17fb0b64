/*
 * Handles the HTTP reply of account registration for RegisterActivity. On code 0 it logs in at
 * once with the account and password captured at construction. On another code the reply's msg is
 * shown in the password tips view; network or parsing failures end in a toast.
 */
package app.ui.callback;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.RegisterApi;
import com.zenlavel.yunjiwan.ui.activity.RegisterActivity;

// 账号注册结果的回调通知
public class RegisterResultListener implements OnHttpListener {

    public final RegisterActivity registerActivity;
    public final String logTag;
    /**
     * Used only to name the request's path in the log line.
     */
    public final RegisterApi registerApi;
    public final String account;
    public final String password;

    public RegisterResultListener(RegisterActivity activity, String logTag,
                                  RegisterApi api, String account, String password) {
        registerActivity = activity;
        this.logTag = logTag;
        registerApi = api;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onFail(final Exception e) {
        Logger.d(e.getMessage());
        registerActivity.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override
    public void onSucceed(Object result) {
        try {
            // A fixed frame of the current thread's stack supplies the file, method and line for
            // the log.
            final String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            final String functionName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            final int line = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(fileName, logTag + functionName + ": " + registerApi.getApi(), line, result.toString());

            JSONObject json = JSON.parseObject(result.toString());
            // 检测code是否为0
            if (json.getInteger("code") == 0) {
                json.getString("data");
                // 注册成功后用该账号密码登录
                RegisterActivity.loginWithPassword(registerActivity, account, password);
            } else {
                String msg = json.getString("msg");
                // The tips view is made visible before its text is set, so the server message
                // shows even if the view was hidden.
                registerActivity.tv_passwd_tips.setVisibility(View.VISIBLE);
                registerActivity.tv_passwd_tips.setText(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            // A missing code unboxes to null and throws, so that case also ends here.
            registerActivity.toast("注册数据加载异常");
            e.printStackTrace();
        }
    }
}
