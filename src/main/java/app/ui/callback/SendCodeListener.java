/*
 * Handles the reply to the verification code request on the bind phone screen; the phone number is
 * kept only for the log line. A zero code shows a success toast and starts the activity's tv_send.
 * A non-zero code shows the server message, and network or parse failures each show their own
 * toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.BindPhoneActivity;

public class SendCodeListener implements OnHttpListener {
    public final BindPhoneActivity activity;
    public final String phone;
    public final String tag;

    public SendCodeListener(BindPhoneActivity bindPhoneActivity, String str, String str2) {
        this.activity = bindPhoneActivity;
        this.tag = str;
        this.phone = str2;
    }

    @Override // com.zenlavel.base.https.listener.OnHttpListener
    public void onFail(Exception exc) {
        Logger.d(exc.getMessage());
        this.activity.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override // com.zenlavel.base.https.listener.OnHttpListener
    public void onSucceed(Object obj) {
        try {
            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), this.tag + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": api_android/Login/sendVerifiCodeApi?phoneNumber=" + this.phone, Thread.currentThread().getStackTrace()[2].getLineNumber(), obj.toString());
            JSONObject parseObject = JSON.parseObject(obj.toString());
            // A missing code throws inside intValue and reaches the catch toast.
            if (parseObject.getInteger("code").intValue() != 0) {
                String string = parseObject.getString("msg");
                this.activity.toast(string);
                Logger.d(string);
                return;
            }
            this.activity.toast("验证码已发送成功,请注意查收");
            // Reached only after a zero code, so a refused request leaves tv_send as it was.
            this.activity.tv_send.start();
        } catch (Exception e) {
            this.activity.toast("获取验证码异常");
            e.printStackTrace();
        }
    }

}
