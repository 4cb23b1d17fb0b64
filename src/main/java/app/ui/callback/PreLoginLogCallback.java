/*
 * Logs the SDK init result under the LoginPhoneActivity tag: the response at debug level on
 * success and at error level on failure.
 */
package app.ui.callback;

import android.util.Log;

import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;

/**
 * Logs the result of the SDK init.
 */
public class PreLoginLogCallback implements GyCallBack {
    @Override
    public void onSuccess(GYResponse ret) {
        Log.d("LoginPhoneActivity", "EasyHttp init onSuccess response:" + ret);
    }

    @Override
    public void onFailed(GYResponse ret) {
        Log.e("LoginPhoneActivity", "EasyHttp init onFailed response:" + ret);
    }
}
