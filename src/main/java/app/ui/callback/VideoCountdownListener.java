/*
 * Reads the remaining play time for VideoPlayActivity and starts its countdown view. On every path
 * the view is made visible, given countdownSeconds and started. Only a successful response with a
 * data object uses the server value; each failure path uses a one-hour default. Each access to
 * countdownView checks it for null, so a missing view just skips the countdown.
 */
package app.ui.callback;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.VideoPlayActivity;

/**
 * 视频播放 - 获取剩余时长
 */
public class VideoCountdownListener implements OnHttpListener {

    public final VideoPlayActivity activity;
    public final String logTag;

    public VideoCountdownListener(VideoPlayActivity activity, String logTag) {
        this.activity = activity;
        this.logTag = logTag;
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        if (null != activity.countdownView) {
            activity.countdownView.setVisibility(View.VISIBLE);
            // 60 * 60 = 3600 seconds, the fallback used whenever the real value can't be read.
            activity.countdownView.countdownSeconds = 60 * 60;
            activity.countdownView.startCountdown();
        }
        activity.toast("当前网络不可用,请检查您的网络连接");
    }

    @Override
    public void onSucceed(Object result) {
        try {
            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(),
                    logTag
                            + Thread.currentThread().getStackTrace()[2].getMethodName() + "(): yjwRecharge/CloudGame/checkUser"
                    , Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
            JSONObject json = JSON.parseObject(result.toString());
            // A missing code unboxes null and throws, landing in the catch fallback.
            if (json.getInteger("code") == 0) {
                long coin = 0L;
                long member = 0L;
                long give = 0L;
                long point = 0L;
                String memberTime = "";
                JSONObject data = json.getJSONObject("data");
                // With no data object the countdown still runs, set to 3600 seconds;
                // startCountdown below is shared with the data branch.
                if (null == data) {
                    if (null != activity.countdownView) {
                        activity.countdownView.setVisibility(View.VISIBLE);
                        activity.countdownView.countdownSeconds = 60 * 60;
                    }
                } else {
                    // The value of "give" is multiplied by 60 below, so give = 30 gives 1800
                    // seconds; a missing key unboxes null and throws into the catch.
                    coin = data.getLong("give");
                    member = data.getLong("member");
                    point = data.getLong("play_coin");
                    give = data.getLong("give");
                    memberTime = data.getString("member_time");
                    if (null != activity.countdownView) {
                        activity.countdownView.setVisibility(View.VISIBLE);
                        activity.countdownView.countdownSeconds = coin * 60;
                    }
                }
                if (null != activity.countdownView) {
                    activity.countdownView.startCountdown();
                }
            } else {
                // A non-zero code still starts the one-hour countdown before showing msg.
                String msg = json.getString("msg");
                if (null != activity.countdownView) {
                    activity.countdownView.setVisibility(View.VISIBLE);
                    activity.countdownView.countdownSeconds = 60 * 60;
                    activity.countdownView.startCountdown();
                }
                activity.toast(msg);
                Logger.d(msg);
            }
        } catch (Exception e) {
            if (null != activity.countdownView) {
                activity.countdownView.setVisibility(View.VISIBLE);
                activity.countdownView.countdownSeconds = 60 * 60;
                activity.countdownView.startCountdown();
            }
            activity.toast("获取剩余时长ydw异常");
            e.printStackTrace();
        }
    }

}
