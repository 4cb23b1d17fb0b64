/*
 * Handles the server reply to a WeChat or QQ login request for the account login screen. On code 0
 * it stores the returned token and code in shared preferences and installs them as global request
 * headers. It then opens the main screen on the fragment named by the activity's fromPage and
 * fetches user info. Other codes show the server's msg, while network failures and parse errors
 * show fixed toasts; each path hides the progress dialog first.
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

import java.util.HashMap;

import app.imageloader.SharedPrefsHelper;

public class LoginHttpListener implements OnHttpListener {
    private final LoginAccountActivity activity;
    private final String tag;

    public LoginHttpListener(LoginAccountActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onFail(Exception e) {

        // The dialog is hidden on the failure path as well as on both success branches and the
        // catch, so the login screen is not left waiting.
        activity.hideDialog();

        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override
    public void onSucceed(Object result) {

        try {
            // Stack frame 0 is getStackTrace and frame 1 is onSucceed, so frame 2 is the caller
            // that dispatched this callback; the log line points there.
            String source = Thread.currentThread().getStackTrace()[2].getFileName();
            String method = Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();
            String logAll = tag + method + ": loginByWxApi or loginByQqApi";
            Logger.d(source, logAll, lineNumber, result.toString());

            JSONObject jsonObject = JSON.parseObject(result.toString());
            // getInteger returns an Integer, so a reply without code throws on unboxing and is
            // handled by the catch below with the load-error toast.
            int code = jsonObject.getInteger("code");

            if (code == 0) {

                JSONObject jsonData = jsonObject.getJSONObject("data");
                String accessToken = jsonData.getString("token");
                String accessCode = jsonData.getString("code");

                // Token and code are saved under YjwToken and AccessCode so they are kept beyond
                // this screen, in addition to being set as headers just below.
                SharedPrefsHelper.getInstance().getPrefs().putString("YjwToken", accessToken);
                SharedPrefsHelper.getInstance().getPrefs().putString("AccessCode", accessCode);

                HashMap<String, String> headers = new HashMap<>();
                headers.put("accesstoken", accessToken);
                headers.put("accesscode", accessCode);
                // The headers are replaced before navigation and before fetchUserInfo runs, so
                // calls made after this point can send the new accesstoken and accesscode.
                EasyConfig.getInstance().setHeaders(headers);

                activity.hideDialog();

                // Putting the literal first keeps a null fromPage from throwing; null or any
                // unmatched value falls through to HomeFragment.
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

                LoginAccountActivity.fetchUserInfo(activity);

            } else {
                activity.hideDialog();

                String msg = jsonObject.getString("msg");
                activity.toast(msg);
                Logger.d(msg);
            }

        } catch (Exception e) {
            activity.hideDialog();
            activity.toast("微信或QQ登录数据加载异常");
            e.printStackTrace();
        }

    }

}
