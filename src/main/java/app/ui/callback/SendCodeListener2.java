/*
 * Handles the reply to a verification-code request on the reset-password screen. Code 0 toasts a
 * fixed success message, while another code resets the activity's tv_send widget and toasts the
 * server message. Parse errors and network failures end in fixed toasts.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.ResetPasswdActivity;

public class SendCodeListener2 implements OnHttpListener{

    public final ResetPasswdActivity activity;
    public final String tag;
    /**
     * The phone number is used only to build the logged request path.
     */
    public final String phone;

    public SendCodeListener2 (ResetPasswdActivity activity, String tag, String phone) {
        this.activity = activity;
        this.tag = tag;
        this.phone = phone;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            String FILE_NAME = Thread.currentThread().getStackTrace()[2].getFileName();
            String FUN_NAME = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int LINE = Thread.currentThread().getStackTrace()[2].getLineNumber();
            Logger.d(FILE_NAME, tag + FUN_NAME + ": " + "api_android/Login/sendVerifiCodeApi?phoneNumber=" + phone, LINE, result.toString());
            JSONObject json = JSON.parseObject(result.toString());
            int code = json.getInteger("code");
            if (0 == code) {
                activity.toast("验证码已发送成功,请注意查收");
            } else {
                String msg = json.getString("msg");
                // tv_send is reset only when the server rejects the request; on success, it is
                // left in its current state.
                activity.tv_send.reset();
                activity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            activity.toast("获取验证码3异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
