/*
 * Updates the play screen's tv_time label with elapsed countdown time on each tick; cancel and
 * finish only write an empty debug log.
 */
package app.ui.callback;

import com.zenlavel.base.https.Logger;
import com.zenlavel.yunjiwan.ui.activity.EasyPlayActivity;

import app.imageloader.AppUtils;
import app.countdown.CountdownListener;

public class CountDownCallback implements CountdownListener {
    private final EasyPlayActivity activity;
    private final long endTime;

    public CountDownCallback(EasyPlayActivity activity, long endTime) {
        this.activity = activity;
        this.endTime = endTime;
    }



    @Override
    public void onTick(long millisUntilFinished) {

        // Shows endTime minus the time left. For example, 60000 − 45000 = 15000 ms, so the label
        // counts up while the timer runs down.
        activity.tv_time.setText(AppUtils.formatDurationFull(endTime - millisUntilFinished));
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
