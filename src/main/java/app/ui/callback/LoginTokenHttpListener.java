/*
 * Handles the response of the access-token request on the account login screen. On code 0 it saves
 * the access token and code to shared preferences and installs them as default HTTP headers. It
 * then hides the dialog, opens the main screen on the fragment named by the activity's fromPage,
 * and asks the activity to fetch user info. A non-zero code, parse error or network failure hides
 * the dialog and shows a toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyConfig;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.LoginAccountActivity;
import com.zenlavel.yunjiwan.ui.activity.MainActivity;
import com.zenlavel.yunjiwan.ui.fragment.GameFragment;
import com.zenlavel.yunjiwan.ui.fragment.GangUpFragment;
import com.zenlavel.yunjiwan.ui.fragment.H5Fragment;
import com.zenlavel.yunjiwan.ui.fragment.HomeFragment;
import com.zenlavel.yunjiwan.ui.fragment.MineFragment;

import app.imageloader.SharedPrefsHelper;

import java.util.HashMap;

import okhttp3.Call;

public class LoginTokenHttpListener implements OnHttpListener
{
    public final LoginAccountActivity activity;

    public final String logTag;

    /**
     * Code the token request was made with; used only to label the log entry, and shadowed by the
     * local response code inside onSucceed.
     */
    public final String code;

    public LoginTokenHttpListener(LoginAccountActivity activity, String logTag, String code)
    {
        this.activity = activity;
        this.logTag = logTag;
        this.code = code;
    }

    @Override
    public void onStart(Call call)
    {
        OnHttpListener.super.onStart(call);
    }

    @Override
    public void onSucceed(Object result)
    {
        try {
            String thisJavaName = Thread.currentThread().getStackTrace()[2].getFileName();
            String thisMethodName = Thread.currentThread().getStackTrace()[2].getMethodName()+"()";
            int thisLineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
            // the response carries the access token, so its body is not logged
            Logger.d(thisJavaName, logTag + thisMethodName + ": " + "api_android/Login/getAccessToken?code="+code,thisLineNumber, "[response hidden]");

            JSONObject obj = JSON.parseObject(result.toString());
            // A missing code field throws on unboxing and is reported by the catch block as a
            // token-data error.
            int code = obj.getInteger("code");
            if (0 == code) {
                JSONObject data = obj.getJSONObject("data");
                String access_token = data.getString("access_token");
                String accesscode = data.getString("code");
                // Preferences keep the values under YjwToken and AccessCode, while the header map
                // below uses the keys Accesstoken and Accesscode; the two sets of keys differ.
                SharedPrefsHelper.getInstance().getPrefs().putString("YjwToken", access_token);
                SharedPrefsHelper.getInstance().getPrefs().putString("AccessCode", accesscode);
                HashMap<String,String> map = new HashMap<>();
                map.put("Accesstoken", access_token);
                map.put("Accesscode", accesscode);
                // Headers are replaced before the navigation and the user-info fetch below begin.
                EasyConfig.getInstance().setHeaders(map);
                activity.hideDialog();
                // fromPage is compared by calling equals on the literal, so a null or unmatched
                // value falls through to HomeFragment; for example gameFragment opens GameFragment
                // and detail opens HomeFragment.
                if ("mineFragment".equals(activity.fromPage)) {
                    MainActivity.startMainWithFragment(activity.getContext(), MineFragment.class);
                }else if("h5Fragment".equals(activity.fromPage)) {
                    MainActivity.startMainWithFragment(activity.getContext(), H5Fragment.class);
                }else if("gangUpFragment".equals(activity.fromPage)) {
                    MainActivity.startMainWithFragment(activity.getContext(), GangUpFragment.class);
                }else if("gameFragment".equals(activity.fromPage)) {
                    MainActivity.startMainWithFragment(activity.getContext(), GameFragment.class);
                }else {
                    MainActivity.startMainWithFragment(activity.getContext(), HomeFragment.class);
                }
                // Runs after the main screen has been started, using this same activity.
                LoginAccountActivity.fetchUserInfo(activity);
            }else {
                String msg = obj.getString("msg");
                activity.hideDialog();
                activity.toast(msg);
                Logger.d(msg);
            }
        }catch (Exception e) {
            activity.toast("获取token数据异常");
            activity.hideDialog();
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e)
    {
        Logger.d(e.getMessage());
        activity.hideDialog();
        activity.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override
    public void onEnd(Call call)
    {
        OnHttpListener.super.onEnd(call);
    }
}
