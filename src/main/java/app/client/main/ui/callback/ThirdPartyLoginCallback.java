/*
 * Finishes the WeChat, QQ and one-tap logins in two steps. On a zero code the reply's token and
 * code are saved to shared preferences under YjwToken and AccessCode. They are also installed as
 * the Accesstoken and Accesscode global headers, and only then is getUserInfo requested. Every
 * path ends by hiding the progress dialog.
 */
package app.client.main.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyConfig;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.EventMessage;
import com.zenlavel.yunjiwan.entity.UserInfo;
import com.zenlavel.yunjiwan.helper.EventBusUtils;
import com.zenlavel.yunjiwan.ui.activity.LoginActivity;

import java.util.HashMap;

import app.imageloader.SharedPrefsHelper;

/**
 * 登录页微信、QQ、一键登录的应答 {token, code}：保存登录凭证并设为请求头，读取用户信息，
 * 然后通知已登录（登录页收到 LoginCallback 后关闭）
 */
public class ThirdPartyLoginCallback implements OnHttpListener<Object> {

    public final LoginActivity activity;

    public ThirdPartyLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            JSONObject json = JSON.parseObject(result.toString());
            // A non-zero code returns before anything is saved, so earlier credentials and headers
            // stay as they were.
            if (json.getIntValue("code") != 0) {
                activity.hideDialog();
                activity.toast(json.getString("msg"));
                return;
            }
            JSONObject data = json.getJSONObject("data");
            SharedPrefsHelper.getInstance().getPrefs().putString("YjwToken", data.getString("token"));
            SharedPrefsHelper.getInstance().getPrefs().putString("AccessCode", data.getString("code"));
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Accesstoken", data.getString("token"));
            headers.put("Accesscode", data.getString("code"));
            // The headers replace the global set before the user-info request is issued below.
            EasyConfig.getInstance().setHeaders(headers);
            EasyHttp.get(activity).api("api_android/User/getUserInfo").request(new HttpCallback<>(new OnHttpListener<Object>() {
                @Override
                public void onSucceed(Object info) {
                    activity.hideDialog();
                    JSONObject reply = JSON.parseObject(info.toString());
                    // Constant.userInfo is set and LogInMsg is posted only when the user-info
                    // reply has code 0.
                    if (reply.getIntValue("code") == 0) {
                        Constant.userInfo = JSON.toJavaObject(reply.getJSONObject("data"), UserInfo.class);
                        EventBusUtils.post(new EventMessage.Builder().setCode(Constant.LogInMsg).create());
                    }
                    // LoginCallback is posted after any successful HTTP reply, even one with a
                    // non-zero code, so the login page closes while the saved token stays in
                    // place.
                    EventBusUtils.post(new EventMessage.Builder().setCode(Constant.LoginCallback).create());
                }

                @Override
                public void onFail(Exception e) {
                    // A network failure of the second request gives the same handling as a failure
                    // of the first.
                    ThirdPartyLoginCallback.this.onFail(e);
                }
            }));
        } catch (Exception e) {
            activity.hideDialog();
            activity.toast("登录数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.hideDialog();
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
