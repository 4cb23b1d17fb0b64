/*
 * Completes a third-party login from the server reply for a LoginPhoneActivity. On code 0 the
 * returned token and access code are saved to shared prefs and installed as the Accesstoken and
 * Accesscode request headers. The progress dialog is then closed, MainActivity is opened on the
 * fragment named by the activity's fromPage, and the user info is requested. Any other code, a
 * parse error or a network failure closes the dialog and shows a toast, so each outcome takes the
 * dialog down.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyConfig;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.LoginByQqApi;
import com.zenlavel.yunjiwan.api.LoginByWxApi;
import com.zenlavel.yunjiwan.ui.activity.LoginPhoneActivity;
import com.zenlavel.yunjiwan.ui.activity.MainActivity;
import com.zenlavel.yunjiwan.ui.fragment.GameFragment;
import com.zenlavel.yunjiwan.ui.fragment.GangUpFragment;
import com.zenlavel.yunjiwan.ui.fragment.H5Fragment;
import com.zenlavel.yunjiwan.ui.fragment.HomeFragment;
import com.zenlavel.yunjiwan.ui.fragment.MineFragment;

import java.util.HashMap;

import app.imageloader.SharedPrefsHelper;

public class LoginThirdPartyListener implements OnHttpListener{

    public final LoginPhoneActivity activity;
    public final String tag;
    /**
     * Chooses which of the two API objects supplies the log label. Only that one is dereferenced,
     * so the other may be null.
     */
    public final boolean isWechat;
    public final LoginByWxApi wxApi;
    public final LoginByQqApi qqApi;

    public LoginThirdPartyListener (LoginPhoneActivity activity, String tag, boolean isWechat, LoginByWxApi wxApi, LoginByQqApi qqApi) {
        this.activity = activity;
        this.tag = tag;
        this.isWechat = isWechat;
        this.wxApi = wxApi;
        this.qqApi = qqApi;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            String FILE_NAME = Thread.currentThread().getStackTrace()[2].getFileName();
            String FUN_NAME = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int LINE = Thread.currentThread().getStackTrace()[2].getLineNumber();
            // the response carries the login token, so its body is not logged
            Logger.d(FILE_NAME, tag + FUN_NAME + ": " + (isWechat ? wxApi.getApi() : qqApi.getApi()), LINE, "[response hidden]");
            JSONObject json = JSON.parseObject(result.toString());
            int code = json.getInteger("code");
            // A missing code throws when unboxed to int, and the catch handles it like any other
            // malformed reply.
            if (0 == code) {
                JSONObject data = json.getJSONObject("data");
                String token = data.getString("token");
                // The access code comes from data.code, which is distinct from the top-level
                // status code read above.
                String accescode = data.getString("code");
                SharedPrefsHelper.getInstance().getPrefs().putString("YjwToken", token);
                SharedPrefsHelper.getInstance().getPrefs().putString("AccessCode", accescode);
                HashMap headers = new HashMap<String, String>();
                headers.put("Accesstoken", token);
                headers.put("Accesscode", accescode);
                EasyConfig.getInstance().setHeaders(headers);
                activity.hideDialog();
                // Calling equals on the literal means a null fromPage raises nothing. Null or any
                // unlisted value falls through to HomeFragment.
                if ("mineFragment".equals(activity.fromPage)) {
                    MainActivity.startMainWithFragment(activity.getContext(), MineFragment.class);
                } else if ("h5Fragment".equals(activity.fromPage)) {
                    MainActivity.startMainWithFragment(activity.getContext(), H5Fragment.class);
                } else if ("gangUpFragment".equals(activity.fromPage)) {
                    MainActivity.startMainWithFragment(activity.getContext(), GangUpFragment.class);
                } else if ("gameFragment".equals(activity.fromPage)) {
                    MainActivity.startMainWithFragment(activity.getContext(), GameFragment.class);
                } else {
                    MainActivity.startMainWithFragment(activity.getContext(), HomeFragment.class);
                }
                // Runs last, after the token is stored and the headers are set, so both are
                // already updated when the user-info request starts.
                LoginPhoneActivity.requestUserInfo(activity);
            } else {
                String msg = json.getString("msg");
                activity.hideDialog();
                activity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            activity.hideDialog();
            activity.toast("微信或QQ登录数据加载异常");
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
