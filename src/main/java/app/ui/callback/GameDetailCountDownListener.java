/*
 * Countdown callback for GameDetailActivity: when the countdown ends, it restarts the activity's
 * audio player from the beginning and reloads the rank, and it ignores ticks.
 */
package app.ui.callback;

import com.zenlavel.base.https.Logger;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;

import app.countdown.CountdownListener;

public class GameDetailCountDownListener implements CountdownListener{

    public final GameDetailActivity activity;

    public GameDetailCountDownListener (GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        Logger.d("");
        // Skips all work once the activity is finishing, so no sound or rank load starts for a
        // closing screen.
        if (activity.isFinishing()) return;
        if (activity.audioPlayer != null) {
            activity.audioPlayer.reset();
            activity.audioPlayer.start();
        }
        GameDetailActivity.loadRank(activity);
    }

    @Override
    public void onTick(long l) {}

    @Override
    public void onCancel() {
        Logger.d("");
    }
}
