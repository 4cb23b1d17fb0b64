/*
 * Starts one-key login only when the agreement checkbox is ticked.
 */
package app.ui.callback;

import android.util.Log;
import android.view.View;

import com.zenlavel.yunjiwan.ui.activity.MyELoginActivityFullscreen;

public  class LoginClickListener implements View.OnClickListener {
    public final MyELoginActivityFullscreen activity;

    public LoginClickListener(MyELoginActivityFullscreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Log.d(MyELoginActivityFullscreen.TAG, "EasyHttp 一键登录按钮 onLoginClick:");

        if(!activity.agreementCheckBox.isChecked()){

            // runOnUiThread runs the toast immediately when called on the UI thread, as a click
            // is, so it is queued before the throw.
            activity.runOnUiThread(
                    new ToastRunnable(activity, "请先仔细阅读协议并勾选，然后再点击登录")
            );
            // Throws rather than returning, so the exception reaches the click dispatcher and
            // oneKeyLogin is never reached.
            throw new IllegalStateException("请先仔细阅读协议并勾选，然后再点击登录");
        }

        activity.oneKeyLogin();

    }
}
