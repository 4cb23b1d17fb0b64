/*
 * Handles the access-token response after registration. On code 0 it reads access_token and code
 * from data, saves both through SharedPrefsHelper, installs them as request headers, then opens
 * MainActivity on a fragment chosen from the activity's fromPage and finishes the registration
 * activity. A non-zero code shows and logs msg, while network failures and parse exceptions show a
 * toast. The code field is used only in the log line.
 */
package app.ui.callback;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.EasyConfig;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.MainActivity;
import com.zenlavel.yunjiwan.ui.activity.RegisterActivity;
import com.zenlavel.yunjiwan.ui.fragment.GameFragment;
import com.zenlavel.yunjiwan.ui.fragment.GangUpFragment;
import com.zenlavel.yunjiwan.ui.fragment.H5Fragment;
import com.zenlavel.yunjiwan.ui.fragment.HomeFragment;
import com.zenlavel.yunjiwan.ui.fragment.MineFragment;

import app.imageloader.SharedPrefsHelper;
import java.util.HashMap;

/**
 * 注册 - 获取TOKEN
 */
public class RegisterTokenListener implements OnHttpListener {

    public final RegisterActivity activity;
    public final String logTag;
    public final String code;

    public RegisterTokenListener(RegisterActivity activity, String logTag, String code) {
        this.activity = activity;
        this.logTag = logTag;
        this.code = code;
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override
    public void onSucceed(Object result) {
        try {
            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(),
                    logTag
                            + Thread.currentThread().getStackTrace()[2].getMethodName() + "(): api_android/Login/getAccessToken?code=" + code
                    , Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
            JSONObject json = JSON.parseObject(result.toString());
            if (json.getInteger("code") == 0) {
                // If data is absent, object is null and the getString call below throws, so the
                // catch shows the token error toast.
                JSONObject object = json.getJSONObject("data");
                String token = object.getString("access_token");
                String accessCode = object.getString("code");
                activity.toast("注册成功");
                SharedPrefsHelper.getInstance().getPrefs().putString("YjwToken", token);
                SharedPrefsHelper.getInstance().getPrefs().putString("AccessCode", accessCode);
                // 重新设置访问头
                HashMap<String, String> map = new HashMap<>();
                map.put("Accesstoken", token);
                map.put("Accesscode", accessCode);
                // Hands EasyConfig a fresh map holding just the Accesstoken and Accesscode headers
                // built from the new values.
                EasyConfig.getInstance().setHeaders(map);

                Class<? extends com.zenlavel.yunjiwan.base.MFragment<?>> clazz;
                Context context;
                // fromPage picks the fragment MainActivity opens: mineFragment, h5Fragment,
                // gangUpFragment or gameFragment map to their fragments, and any other value, null
                // included, falls back to HomeFragment because equals is called on the literal;
                // every branch uses the same context.
                if("mineFragment".equals(activity.fromPage)){
                    clazz=MineFragment.class;
                    context=activity.getContext();
                }else if("h5Fragment".equals(activity.fromPage)){
                    clazz=H5Fragment.class;
                    context=activity.getContext();
                }else if("gangUpFragment".equals(activity.fromPage)){
                    clazz=GangUpFragment.class;
                    context=activity.getContext();
                }else if("gameFragment".equals(activity.fromPage)){
                    clazz=GameFragment.class;
                    context=activity.getContext();
                }else{
                    clazz=HomeFragment.class;
                    context=activity.getContext();
                }
                // MainActivity is started with this activity's context before the registration
                // activity finishes.
                MainActivity.startMainWithFragment(context,clazz);
                activity.finish();
            } else {
                String msg = json.getString("msg");
                activity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            activity.toast("获取token数据异常");
            e.printStackTrace();
        }
    }

}
