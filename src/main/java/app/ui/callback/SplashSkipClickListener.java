/*
 * Handles the splash skip button. It stops the countdown, opens the main screen on HomeFragment
 * and finishes the splash activity.
 */
package app.ui.callback;

import android.view.View;

import com.zenlavel.yunjiwan.ui.activity.MainActivity;
import com.zenlavel.yunjiwan.ui.activity.SplashActivity;
import com.zenlavel.yunjiwan.ui.fragment.HomeFragment;

public final class SplashSkipClickListener implements View.OnClickListener {

    public final SplashActivity activity;

    public SplashSkipClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The countdown is stopped before the main screen is started and the splash activity is
        // finished.
        activity.skipCountdown2.stop();
        MainActivity.startMainWithFragment(activity.getContext(), HomeFragment.class);
        activity.finish();
    }
}
