/*
 * Handles the server reply to the real-name verification request from CertificationActivity.
 * onSucceed logs the raw reply, parses it as JSON, and on code 0 toasts success and finishes the
 * activity; otherwise it toasts the server message. onFail toasts a network error. Both callbacks
 * end by hiding the progress dialog.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.CertificationActivity;

/**
 * @Description 实名认证回调监听
 **/
public class CertificationListener implements OnHttpListener {

    private final CertificationActivity activity;
    /**
     * Prefix placed before the method name in the log line.
     */
    private final String tag;

    public CertificationListener(CertificationActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            // The stack frame at index 2 supplies the file, method and line attached to the log
            // entry.
            String fileName = Thread.currentThread()
                    .getStackTrace()[2].getFileName();
            String methodName = Thread.currentThread()
                    .getStackTrace()[2].getMethodName() + "()";
            int lineNumber = Thread.currentThread()
                    .getStackTrace()[2].getLineNumber();
            String param = tag + methodName + ": api_android/User/userRz";
            Logger.d(fileName, param, lineNumber, result.toString());

            JSONObject responseObject = JSON.parseObject(result.toString());
            // getInteger returns an Integer, so a missing code unboxes null, throws, and lands in
            // the catch with the generic toast.
            if (responseObject.getInteger("code") == 0) {
                activity.toast("实名认证成功");
                activity.finish();
            } else {
                String msg = responseObject.getString("msg");
                activity.toast(msg);
                Logger.d(msg);
            }

        } catch (Exception e) {
            activity.toast("实名认证异常");
            e.printStackTrace();
        }
        // Runs after the success path, the error path and the exception path. onFail also hides
        // the dialog.
        activity.hideDialog();
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
        activity.hideDialog();
    }

}
