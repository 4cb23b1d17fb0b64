/*
 * Takes a carrier token from the SDK response and exchanges it for an app login. The token is read
 * from data.token in the JSON text of response.getMsg(). It is then posted with the gyuid through
 * OneKeyLoginApi, and ThirdPartyLoginCallback handles the reply.
 */
package app.client.main.ui.callback;

import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.yunjiwan.api.OneKeyLoginApi;
import com.zenlavel.yunjiwan.ui.activity.LoginActivity;

import org.json.JSONObject;

/**
 * 登录页一键登录的结果：成功时用运营商给的令牌向后台登录；失败时提示并打开其他登录方式（登录对话框）
 */
public class OneKeyLoginCallback implements GyCallBack {

    public final LoginActivity activity;

    public OneKeyLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GYResponse response) {
        try {
            // getMsg() must be JSON with a data object that holds token; anything else makes
            // org.json throw, which is caught below.
            String token = new JSONObject(response.getMsg()).getJSONObject("data").getString("token");
            EasyHttp.post(activity)
                    .api(new OneKeyLoginApi().setGyuid(response.getGyuid()).setToken(token))
                    .request(new HttpCallback<>(new ThirdPartyLoginCallback(activity)));
        } catch (Exception e) {
            e.printStackTrace();
            // A success response that cannot be parsed goes through the same path as an SDK
            // failure.
            onFailed(response);
        }
    }

    @Override
    public void onFailed(GYResponse response) {
        Logger.d("一键登录失败: " + response);
        activity.hideDialog();
        activity.toast("本机号码一键登录不可用，请使用其他方式登录");
        // A simulated tap on the "other login" view opens the alternative login flow.
        activity.tv_login_other.performClick();
    }
}
