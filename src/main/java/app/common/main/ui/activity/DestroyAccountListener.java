/*
 * Handles the account-deletion response: the server's msg is toasted first, and only on code 0 the
 * stored token, access code and phone are blanked, the HTTP client's default headers are replaced
 * by an empty map, the cached user info is dropped, a logout event is posted and the screen
 * closes.
 */
package app.common.main.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyConfig;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.EventMessage;
import com.zenlavel.yunjiwan.helper.EventBusUtils;
import com.zenlavel.yunjiwan.helper.MMKVUtils;
import com.zenlavel.yunjiwan.ui.activity.DestroyVerifyCodeActivity;

import java.util.HashMap;

/**
 * 注销账号的应答：成功后清掉本机的登录状态，通知已退出登录，关闭页面
 */
public class DestroyAccountListener implements OnHttpListener<Object> {

    public final DestroyVerifyCodeActivity activity;

    public DestroyAccountListener(DestroyVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            JSONObject json = JSON.parseObject(result.toString());
            activity.toast(json.getString("msg"));
            if (json.getIntValue("code") == 0) {
                // Stored values are overwritten with empty strings rather than removed, so later
                // reads get an empty value.
                MMKVUtils.get().putString(Constant.UserToken, "");
                MMKVUtils.get().putString(Constant.AccessCode, "");
                MMKVUtils.get().putString(Constant.UserPhone, "");
                // After this, requests made through EasyConfig go out with no default headers.
                EasyConfig.getInstance().setHeaders(new HashMap<>());
                Constant.userInfo = null;
                // Subscribers on the event bus learn of the logout through the LogoutMsg code.
                EventBusUtils.post(new EventMessage.Builder().setCode(Constant.LogoutMsg).create());
                activity.finish();
            }
        } catch (Exception e) {
            // A parse error or any exception while clearing lands here and shows a generic failure
            // toast; anything cleared before the exception stays cleared.
            activity.toast("注销账号异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
