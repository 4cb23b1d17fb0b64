/*
 * Handles the reply to a request for an SMS verification code on the register screen. Code 0 shows
 * a confirmation toast and starts tv_send. Other codes show the server's msg, and network or parse
 * failures show fixed toasts.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.RegisterActivity;

public class SendCodeHttpListener implements OnHttpListener {
    private final RegisterActivity activity;
    private final String tag;
    private final String phone;

    public SendCodeHttpListener(RegisterActivity activity, String tag, String phone) {
        this.activity = activity;
        this.tag = tag;
        this.phone = phone;
    }

    @Override
    public void onFail(Exception e) {

        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override
    public void onSucceed(Object result) {

        try {
            String source = Thread.currentThread().getStackTrace()[2].getFileName();
            String method = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
            // phone appears only in this log label and is not used anywhere else in the handler.
            String logAll = tag + method + ": api_android/Login/sendVerifiCodeApi?phoneNumber=" + phone;
            Logger.d(source, logAll, lineNumber, result.toString());

            JSONObject jsonObject = JSON.parseObject(result.toString());
            // A reply without code unboxes null and throws, which lands in the catch at the end.
            int code = jsonObject.getInteger("code");

            if (code == 0) {

                activity.toast("验证码已发送成功,请注意查收");
                // tv_send is started only after the server accepts the request, so a rejected
                // number does not start it.
                activity.tv_send.start();

            } else {
                String msg = jsonObject.getString("msg");
                activity.toast(msg);
                Logger.d(msg);
            }

        } catch (Exception e) {
            activity.toast("获取验证码数据1异常");
            e.printStackTrace();
        }

    }

}
