/*
 * Handles the reply to the access-token request made from the captcha input screen. When the reply
 * code is 0, it reads access_token and code from data and stores both in shared preferences. It
 * also sets them as default request headers, closes the loading dialog and opens the main screen
 * on the fragment named by the activity's fromPage. It then fetches the user info. A nonzero code
 * shows the server's msg, while a parse error or a network failure closes the dialog and shows a
 * fixed toast.
 */
package app.ui.callback;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyConfig;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.InputCaptchaActivity;
import com.zenlavel.yunjiwan.ui.activity.MainActivity;
import com.zenlavel.yunjiwan.ui.fragment.GameFragment;
import com.zenlavel.yunjiwan.ui.fragment.GangUpFragment;
import com.zenlavel.yunjiwan.ui.fragment.H5Fragment;
import com.zenlavel.yunjiwan.ui.fragment.HomeFragment;
import com.zenlavel.yunjiwan.ui.fragment.MineFragment;

import java.util.HashMap;

import app.imageloader.SharedPrefsHelper;

/**
 * 获取AOauth的AccessToken
 */
public class AccessTokenListener implements OnHttpListener {

    /**
     * Supplies hideDialog, toast, getContext and the fromPage value that picks the target
     * fragment.
     */
    public final InputCaptchaActivity activity;
    public final String tag;
    /**
     * The code sent with the request; it is only used in the log line, and the local int code in
     * onSucceed hides it there.
     */
    public final String code;

    public AccessTokenListener(InputCaptchaActivity activity, String tag, String code) {
        this.activity = activity;
        this.tag = tag;
        this.code = code;
    }

    @Override
    public void onSucceed(Object result) {
        try {
            // The frame at index 2 of the current stack supplies the file name, method name and
            // line number for the log entry below.
            String classname = Thread.currentThread().getStackTrace()[2].getFileName();//文件名
            String methodname = Thread.currentThread().getStackTrace()[2].getMethodName()+"()";//方法名
            int lineNumber = Thread.currentThread().getStackTrace()[2].getLineNumber();//行号
            Logger.d(classname, tag + methodname + ": api_android/Login/getAccessToken?code="
                            + this.code,
                                    lineNumber, result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            // getInteger returns an Integer, so a reply without "code" fails on unboxing and ends
            // in the catch block.
            int code = jsonObject.getInteger("code");
            if (code == 0) {
                JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                String accessToken = jsonObject2.getString("access_token");//AccessToken
                String accessCode = jsonObject2.getString("code");//code
                SharedPrefsHelper.getInstance().getPrefs().putString("YjwToken",accessToken);
                SharedPrefsHelper.getInstance().getPrefs().putString("AccessCode",accessCode);
                // The header names Accesstoken and Accesscode differ from the preference keys
                // YjwToken and AccessCode.
                HashMap<String, String> map = new HashMap<>();
                map.put("Accesstoken",accessToken);
                map.put("Accesscode",accessCode);
                EasyConfig.getInstance().setHeaders(map);

                activity.hideDialog();
                // Each fromPage value maps to one fragment, and any other value, null included,
                // falls back to HomeFragment, because the string literal's equals returns false
                // for null.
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
                // User info is requested only after the main screen has been started.
                InputCaptchaActivity.fetchUserInfo(activity);//获取用户信息
            } else {
                // On a nonzero code nothing is stored and no navigation happens.
                String message = jsonObject.getString("msg");
                activity.hideDialog();
                activity.toast(message);
                Logger.d(message);
            }
        } catch (Exception e){
            // Missing data or fields, or malformed JSON, end here.
            activity.hideDialog();
            activity.toast("获取token数据异常");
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
