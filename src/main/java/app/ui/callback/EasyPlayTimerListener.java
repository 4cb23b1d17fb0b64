/*
 * Shows elapsed play time on tv_time by subtracting each tick's remaining time from endTime.
 */
package app.ui.callback;

import com.zenlavel.base.https.Logger;
import com.zenlavel.yunjiwan.ui.activity.EasyPlayActivity;

import app.countdown.CountdownListener;
import app.imageloader.AppUtils;

public class EasyPlayTimerListener implements CountdownListener {

    public final EasyPlayActivity activity;
    /**
     * When endTime equals the controller's totalTime, the first tick shows zero elapsed.
     */
    public final long endTime;

    public EasyPlayTimerListener(EasyPlayActivity activity, long endTime) {
        this.activity = activity;
        this.endTime = endTime;
    }

    @Override
    public void onTick(long remainingTime) {
        // Example: endTime 3600000 and remaining 3540000 give 60000 ms used, which
        // formatDurationFull formats for display.
        long use = endTime - remainingTime;
        String showTime = AppUtils.formatDurationFull(use);
        //设置界面时间
        activity.tv_time.setText(showTime);
    }

    @Override
    public void onCancel() {
        Logger.d("");
    }

    @Override
    public void onFinish() {
        Logger.d("");
    }
}
