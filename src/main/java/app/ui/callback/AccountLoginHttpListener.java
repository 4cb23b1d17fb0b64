/*
 * Handles the response of the account-and-password login request for the register screen.
 * onSucceed logs the raw body, parses it with fastjson and, when the response code is 0, passes
 * the data string on to RegisterActivity.fetchAccessToken. Any other code, a parse failure or a
 * network failure hides the activity's dialog and shows a toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.RegisterActivity;

import okhttp3.Call;

public class AccountLoginHttpListener implements OnHttpListener
{
    /**
     * Screen that receives the results; its dialog and toast are used on every failure path.
     */
    public final RegisterActivity activity;

    public final String logTag;

    public AccountLoginHttpListener(RegisterActivity activity, String logTag)
    {
        this.activity = activity;
        this.logTag = logTag;
    }

    @Override
    public void onStart(Call call)
    {
        OnHttpListener.super.onStart(call);
    }

    @Override
    public void onSucceed(Object result)
    {
        try {
            // File, method and line are all read from stack frame 2 so the debug log names one
            // code location; the endpoint label comes from a new AccountLoginApi.
            String thisJavaName = Thread.currentThread().getStackTrace()[2].getFileName();
            String thisMethodName = Thread.currentThread().getStackTrace()[2].getMethodName()+"()";
            int thisLineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(thisJavaName, logTag + thisMethodName + ": " + new com.zenlavel.yunjiwan.api.AccountLoginApi().getApi(),thisLineNumber, result.toString());

            JSONObject obj = JSON.parseObject(result.toString());
            // A missing code field makes fastjson return null, and unboxing it throws, which lands
            // in the catch below with the login-data toast.
            int code = obj.getInteger("code");
            if (0 == code) {
                String data = obj.getString("data");
                // The dialog is not hidden on this path, unlike the error paths.
                RegisterActivity.fetchAccessToken(activity, data);
            }else {
                String msg = obj.getString("msg");
                activity.hideDialog();
                activity.toast(msg);
                Logger.d(msg);
            }
        }catch (Exception e) {
            activity.hideDialog();
            activity.toast("账号密码登录数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e)
    {
        Logger.d(e.getMessage());
        activity.hideDialog();
        activity.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override
    public void onEnd(Call call)
    {
        OnHttpListener.super.onEnd(call);
    }
}
