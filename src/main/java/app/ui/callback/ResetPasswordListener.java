/*
 * Handles the reply to the password change request from ResetPasswdActivity. onSucceed logs the
 * reply under the ModifyPwdApi path and then either closes the screen or shows the server message.
 * onFail toasts a network error. Unlike the certification listener, neither callback hides a
 * dialog.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.ModifyPwdApi;
import com.zenlavel.yunjiwan.ui.activity.ResetPasswdActivity;

/**
 * @Description 重置密码回调监听
 **/
public class ResetPasswordListener implements OnHttpListener {
    private final ResetPasswdActivity activity;
    private final String tag;

    public ResetPasswordListener(ResetPasswdActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    /**
     * A non-zero code shows the server message and keeps the screen open; a zero code closes it
     * without any toast.
     */
    @Override
    public void onSucceed(Object result) {
        try {
            // The stack frame at index 2 provides the file name, method name and line number used
            // in the log entry.
            String fileName = Thread.currentThread()
                    .getStackTrace()[2].getFileName();
            String methodName = Thread.currentThread()
                    .getStackTrace()[2].getMethodName() + "()";
            int lineNumber = Thread.currentThread()
                    .getStackTrace()[2].getLineNumber();
            // A new ModifyPwdApi is built only to read its path for the log line.
            String modifyPwdApi = new ModifyPwdApi().getApi();
            String param = tag + methodName + ": " + modifyPwdApi;
            Logger.d(fileName, param, lineNumber, result.toString());

            JSONObject responseObject = JSON.parseObject(result.toString());
            // Unboxing into an int throws when code is missing, which sends control to the catch
            // and its generic toast.
            int code = responseObject.getInteger("code");
            // msg is read before the branch but is shown only when code is non-zero.
            String msg = responseObject.getString("msg");
            if (code != 0) {
                activity.toast(msg);
                return;
            }
            activity.finish();
        } catch (Exception e) {
            activity.toast("修改密码数据1异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
