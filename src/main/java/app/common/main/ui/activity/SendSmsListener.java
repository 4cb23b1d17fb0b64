/*
 * Reports the result of requesting a deletion verification code as a toast. Code 0 gives a fixed
 * success text and any other code gives the server's msg. A response that can't be parsed gives a
 * generic error, and a transport failure gives a network-unavailable text.
 */
package app.common.main.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.DestroyVerifyCodeActivity;

/**
 * 注销账号验证页发送验证码的应答
 */
public class SendSmsListener implements OnHttpListener<Object> {

    public final DestroyVerifyCodeActivity activity;

    public SendSmsListener(DestroyVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            JSONObject json = JSON.parseObject(result.toString());
            activity.toast(json.getIntValue("code") == 0 ? "验证码已发送成功,请注意查收" : json.getString("msg"));
        } catch (Exception e) {
            activity.toast("获取验证码异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        // The exception message goes only to the debug log; the user sees a fixed text.
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
