/*
 * Handles the reply to the captcha login request from the captcha input screen. On code 0, the raw
 * data string goes to InputCaptchaActivity.loginWithCode, and the loading dialog is not closed on
 * that path. A nonzero code, a parse error or a network failure closes the dialog and shows a
 * toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.AccountLoginApi;
import com.zenlavel.yunjiwan.ui.activity.InputCaptchaActivity;

public class CaptchaLoginListener implements OnHttpListener {

    public final InputCaptchaActivity activity;
    public final String tag;

    public CaptchaLoginListener(InputCaptchaActivity activity,String tag) {
        this.activity = activity;
        this.tag =tag;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            String classname = Thread.currentThread().getStackTrace()[2].getFileName();//文件名
            String methodname = Thread.currentThread().getStackTrace()[2].getMethodName()+"()";//方法名
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();//行号
            // The endpoint in the log entry comes from a fresh AccountLoginApi's getApi.
            Logger.d(classname, tag + methodname + ": " + new AccountLoginApi().getApi(),lineNumber, result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            int code = jsonObject.getInteger("code");
            if (code == 0) {
                // data is passed on as an unparsed string.
                String data = jsonObject.getString("data");
                InputCaptchaActivity.loginWithCode(activity,data);
            } else {
                String message = jsonObject.getString("msg");
                activity.hideDialog();
                activity.toast(message);
                Logger.d(message);
            }
        } catch (Exception e){
            // Malformed JSON or a missing "code" field lands here.
            activity.hideDialog();
            activity.toast("验证码登录数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        // Network failure: the message is logged, the dialog is closed and a fixed toast is shown.
        Logger.d(e.getMessage());
        activity.hideDialog();
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
