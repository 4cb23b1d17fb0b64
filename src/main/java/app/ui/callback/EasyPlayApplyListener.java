/*
 * Handles the response to the easy-play apply request from the game detail screen. When code is 0,
 * the data object's status decides the path. Status 200 connects using the returned app, connect
 * and device ids. Status 201 hides the dialog, reloads the rank and, if the activity is not
 * finishing, starts a 5-second countdown ticking every second with a GameDetailCountDownListener.
 * Any other status, a non-zero code or an exception hides the dialog and shows a toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.api.EasyPlayApplyApi;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;

import app.countdown.CountdownController;

import okhttp3.Call;

public class EasyPlayApplyListener implements OnHttpListener {
    public final GameDetailActivity activity;
    public final String logTag;

    public EasyPlayApplyListener(GameDetailActivity activity, String logTag) {
        this.activity = activity;
        this.logTag = logTag;
    }

    @Override
    public void onStart(Call call) {
        OnHttpListener.super.onStart(call);
    }

    @Override
    public void onSucceed(Object result) {
        try {
            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(), logTag+Thread.currentThread().getStackTrace()[2].getMethodName()+"(): "+ (new EasyPlayApplyApi().getApi()), Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
            JSONObject jsonObject = JSON.parseObject(result.toString());
            int code = jsonObject.getInteger("code");
            String msg = jsonObject.getString("msg");
            if (code == 0) {
                JSONObject dataJson = jsonObject.getJSONObject("data");
                String connectId = dataJson.getString("connectId");
                String deviceId = dataJson.getString("deviceId");
                String appId = dataJson.getString("appId");
                String appName = dataJson.getString("appName");
                // getInteger returns a boxed value, so a missing status throws on unboxing and
                // lands in the catch.
                int status = dataJson.getInteger("status");
                if (200 ==status) {
                    GameDetailActivity.connectEasyPlay(activity,appId,connectId,deviceId);
                }else  if (201 ==status){
                    activity.hideDialog();
                    GameDetailActivity.loadRank(activity);
                    // isFinishing keeps a timer from being started for a screen that is closing.
                    if (!activity.isFinishing()) {
                        CountdownController countdown = new CountdownController(5000L, 1000L);
                        // The countdown is stored in the activity's controller field, replacing
                        // any earlier one.
                        activity.controller = countdown;
                        countdown.listener = new GameDetailCountDownListener(activity);
                        countdown.start();
                    }
                }else {
                    activity.hideDialog();
                    activity.toast(msg);
                }
            } else {
                activity.hideDialog();
                activity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            activity.hideDialog();
            activity.toast("服务器数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(Exception e) {
        // A network failure hides the dialog without a toast; only the error message is logged.
        activity.hideDialog();
        Logger.d(e.getMessage());
    }

    @Override
    public void onEnd(Call call) {
        OnHttpListener.super.onEnd(call);
    }
}
