/*
 * Handles the server reply to a QQ or WeChat binding request. A parsed reply toasts its msg and
 * closes the screen only when code is 0. A parse error and a network failure each show their own
 * fixed toast.
 */
package core.app.main.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.BindAccountActivity;

/**
 * 绑定 QQ / 微信的应答：成功后关闭页面
 */
public class BindAccountHttpListener implements OnHttpListener<Object> {

    public final BindAccountActivity activity;

    public BindAccountHttpListener(BindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            JSONObject json = JSON.parseObject(result.toString());
            activity.toast(json.getString("msg"));
            if (json.getIntValue("code") == 0) {
                activity.finish();
            }
        } catch (Exception e) {
            activity.toast("绑定账号异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
