/*
 * Receives UI errors from the SDK's carrier login page. It logs the error code under the
 * fullscreen activity's tag and closes that login page.
 */
package app.ui.callback;

import android.util.Log;

import com.g.gysdk.EloginActivityParam;
import com.zenlavel.yunjiwan.ui.activity.MyELoginActivityFullscreen;

/**
 * 运营商登录异常回调
 */
public class EloginErrorListener implements EloginActivityParam.UIErrorListener {

    private final MyELoginActivityFullscreen fullscreen;

    public EloginErrorListener(MyELoginActivityFullscreen fullscreen) {
        this.fullscreen = fullscreen;
    }

    @Override
    public void onError(String code) {
        Log.e(MyELoginActivityFullscreen.TAG, "EasyHttp UIErrorListener.onError:" + code);
        fullscreen.closeLoginPage();
    }
}
