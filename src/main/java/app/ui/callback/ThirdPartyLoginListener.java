/*
 * Handles the HTTP reply of a WeChat or QQ login for the fullscreen login activity. On code 0 the
 * token and code from the reply's data are saved to shared preferences and set as common request
 * headers, and only then is the activity told the login succeeded. Every other outcome (a network
 * failure, a non-zero code or an exception) hides the loading dialog and calls onLoginFailed; the
 * server msg is only logged.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyConfig;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.LoginByQqApi;
import com.zenlavel.yunjiwan.api.LoginByWxApi;
import com.zenlavel.yunjiwan.ui.activity.MyELoginActivityFullscreen;

import app.imageloader.SharedPrefsHelper;

import java.util.HashMap;

// 第三方登录结果回调
public class ThirdPartyLoginListener implements OnHttpListener {

    public final MyELoginActivityFullscreen fullscreenActivity;
    public final String logTag;
    /**
     * Chooses which of the two APIs names the request path in the log; neither API is otherwise
     * used.
     */
    public final boolean useWeChat;
    public final LoginByWxApi wxApi;
    public final LoginByQqApi qqApi;

    public ThirdPartyLoginListener(MyELoginActivityFullscreen activity,
                                   String tag, boolean wac, LoginByWxApi wxApi, LoginByQqApi qqApi) {
        fullscreenActivity = activity;
        logTag = tag;
        useWeChat = wac;
        this.wxApi = wxApi;
        this.qqApi = qqApi;
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        fullscreenActivity.hideLoadingDialog();
        fullscreenActivity.onLoginFailed();
    }

    @Override
    public void onSucceed(Object result) {
        try {
            final String fileName = Thread.currentThread().getStackTrace()[2].getFileName();
            final String functionName = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            final int line = Thread.currentThread().getStackTrace()[2].getLineNumber();
            // Reads a fixed stack frame for the file, method and line in the log.
            Logger.d(fileName, logTag + functionName + ": " + (useWeChat ? wxApi : qqApi).getApi(), line, result.toString());

            JSONObject json = JSON.parseObject(result.toString());
            // 检测code是否为0
            if (json.getInteger("code") == 0) {
                JSONObject data = json.getJSONObject("data");
                String token = data.getString("token");
                // The data object's own code field, separate from the reply's outer code, becomes
                // the access code.
                String accessCode = data.getString("code");
                SharedPrefsHelper.getInstance().getPrefs().putString("YjwToken", token);
                SharedPrefsHelper.getInstance().getPrefs().putString("AccessCode", accessCode);
                // 把token写入到公共请求头中
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Accesstoken", token);
                headers.put("Accesscode", accessCode);
                // A fresh map holding only these two entries is passed to EasyConfig.setHeaders.
                EasyConfig.getInstance().setHeaders(headers);
                // The dialog is closed before onLoginSucceed runs, as on the failure paths.
                fullscreenActivity.hideLoadingDialog();
                MyELoginActivityFullscreen.onLoginSucceed(fullscreenActivity);
            } else {
                String msg = json.getString("msg");
                fullscreenActivity.hideLoadingDialog();
                fullscreenActivity.onLoginFailed();
                Logger.d(msg);
            }
        } catch (Exception e) {
            fullscreenActivity.hideLoadingDialog();
            fullscreenActivity.onLoginFailed();
            e.printStackTrace();
        }
    }
}
