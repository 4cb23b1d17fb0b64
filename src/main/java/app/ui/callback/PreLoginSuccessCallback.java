/*
 * On a successful pre-login it logs the response and starts MyELoginActivityFullscreen from the
 * application instance; a failure is only logged at error level.
 */
package app.ui.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.ui.activity.MyELoginActivityFullscreen;

/**
 * Pre-login callback: opens MyELoginActivityFullscreen on success and only logs on failure.
 */
public class PreLoginSuccessCallback implements GyCallBack {

    @Override
    public void onSuccess(GYResponse ret) {
        Log.d("LoginPhoneActivity",
                "EasyHttp 初始化时 提前预登录成功 prelogin:" + ret);
        Context context = AppApplication.instance;
        Intent intent = new Intent(context, MyELoginActivityFullscreen.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added unless the context is an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onFailed(GYResponse ret) {
        Log.e("LoginPhoneActivity",
                "EasyHttp 初始化时 提前预登录失败 prelogin:" + ret);
    }
}
