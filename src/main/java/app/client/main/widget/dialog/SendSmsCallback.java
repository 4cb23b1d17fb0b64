/*
 * Handles the login dialog's send-code reply, and starts the button countdown only on code 0.
 */
package app.client.main.widget.dialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.widget.dialog.LoginDialog;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

/**
 * 登录对话框发送验证码的应答：发出后按钮倒计时 60 秒
 */
public class SendSmsCallback implements OnHttpListener<Object> {

    public final LoginDialog.Builder builder;

    public SendSmsCallback(LoginDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            JSONObject json = JSON.parseObject(result.toString());
            if (json.getIntValue("code") == 0) {
                ToastUtils.show("验证码已发送成功,请注意查收");
                // 60000 ms gives a 60-second countdown through LoginCountDownListener ticks.
                LoginDialog.Builder.startCountDown(builder, 60000);
            } else {
                ToastUtils.show(json.getString("msg"));
            }
        } catch (Exception e) {
            ToastUtils.show("获取验证码异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        ToastUtils.show("当前网络不可用,请检查您的网络连接");
    }
}
