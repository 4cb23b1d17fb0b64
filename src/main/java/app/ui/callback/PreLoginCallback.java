package app.ui.callback;

import android.util.Log;

import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.zenlavel.yunjiwan.ui.activity.MainActivity;

/**
 * Logs the outcome of the pre-login call under the main activity's tag, success at debug level and
 * failure at error level, and changes nothing else.
 */
public class PreLoginCallback implements GyCallBack {
    public final MainActivity activity;

    public PreLoginCallback(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(GYResponse data) {
        Log.d(activity.tag, "初始化时 提前预登录成功 prelogin:" + data);
    }

    @Override
    public void onFailed(GYResponse data) {
        Log.e(activity.tag, "初始化时 提前预登录失败 prelogin:" + data);

    }
}
