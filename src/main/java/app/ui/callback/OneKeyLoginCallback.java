/*
 * Receives the one-key login result. On success it toasts on the UI thread, closes the login page
 * and finishes the activity. It then reads token and expiredTime from the message's data object
 * and posts gyuid and token as an EventMessageOneKey on the default EventBus. On failure it shows
 * a tip and closes the page, then opens LoginAccountActivity, cancels the login and finishes; the
 * hasRedirected flag lets that redirect happen at most once.
 */
package app.ui.callback;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.g.gysdk.GYManager;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.zenlavel.yunjiwan.entity.EventMessageOneKey;
import com.zenlavel.yunjiwan.ui.activity.LoginAccountActivity;
import com.zenlavel.yunjiwan.ui.activity.MyELoginActivityFullscreen;

import org.json.JSONObject;

/**
 * 一键登录回调
 */
public class OneKeyLoginCallback implements GyCallBack {

    private final MyELoginActivityFullscreen fullscreen;

    public OneKeyLoginCallback(MyELoginActivityFullscreen fullscreen) {
        this.fullscreen = fullscreen;
    }

    @Override
    public void onFailed(GYResponse response) {
        // Only a failure before the redirect flag is set shows the tip and closes the page. The
        // redirect below is skipped once the flag is set.
        if (!fullscreen.hasRedirected) {
            Log.e(MyELoginActivityFullscreen.TAG, "EasyHttp 登录失败 response:" + response);
            try {
                // If the message isn't JSON or lacks errorCode, the exception is caught and
                // printed, and the tip below still shows.
                JSONObject obj_data = new JSONObject(response.getMsg());
                int errorCode = obj_data.getInt("errorCode");
            } catch (Exception e) {
                e.printStackTrace();
            }

            fullscreen.showTip("一键登录失败:" + response);

            fullscreen.closeLoginPage();
        }

        if (fullscreen.hasRedirected) {
            return;
        }

        try {
            // 失败后跳转到账号登录页
            Intent intent = new Intent(fullscreen, LoginAccountActivity.class);
            if (!(fullscreen instanceof Activity)) {
                // 非Activity上下文启动需要新任务栈
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            fullscreen.startActivity(intent);

            // The flag is set only after startActivity returns, so a start that throws leaves it
            // clear and a later failure tries the redirect again.
            fullscreen.hasRedirected = true;
            GYManager.getInstance().cancelELogin();
            fullscreen.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(GYResponse response) {
        Log.d(MyELoginActivityFullscreen.TAG, "EasyHttp 登录成功 response:" + response);

        // The toast goes through runOnUiThread so it runs on the UI thread whichever thread
        // delivers the callback.
        fullscreen.runOnUiThread(new ToastRunnable(fullscreen, "登录成功"));

        // The page closes and finishes before any parsing, so a malformed message still leaves the
        // login screen; only the event is lost.
        fullscreen.closeLoginPage();
        fullscreen.finish();

        try {
            String gyuid = response.getGyuid();

            // Expects a message shaped like {"data":{"token":...,"expiredTime":...}}; a missing
            // key throws and is caught, and no event is posted.
            JSONObject jsonObject = new JSONObject(response.getMsg());
            JSONObject dataJson = jsonObject.getJSONObject("data");
            String token = dataJson.getString("token");
            long expiredTime = dataJson.getLong("expiredTime");

            Log.d(MyELoginActivityFullscreen.TAG, "EasyHttp gyuid:" + gyuid);
            Log.d(MyELoginActivityFullscreen.TAG, "EasyHttp token received  expiredTime:" + expiredTime);

            // 通知一键登录结果
            EventMessageOneKey registerEventMessageOneKey = new EventMessageOneKey(gyuid, token);
            org.greenrobot.eventbus.EventBus.getDefault().post(registerEventMessageOneKey);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
