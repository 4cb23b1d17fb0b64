/*
 * Receives an SDK init result for MainActivity and only logs it under activity.tag: failures at
 * error level, successes at debug level. Nothing else changes.
 */
package app.ui.callback;

import android.util.Log;

import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.zenlavel.yunjiwan.ui.activity.MainActivity;

public class OneKeyLoginCallback2 implements GyCallBack {
    public final MainActivity activity;

    public OneKeyLoginCallback2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(GYResponse gyResponse) {
        Log.e(activity.tag, "init onFailed response:" + gyResponse);
    }

    @Override
    public void onSuccess(GYResponse gyResponse) {
        Log.d(activity.tag, "init onSuccess response:" + gyResponse);
    }
}
