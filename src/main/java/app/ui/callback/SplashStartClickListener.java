/*
 * On tap, halts the splash skip countdown, opens MainActivity showing HomeFragment, and finishes
 * the splash screen.
 */
package app.ui.callback;

import android.view.View;

import com.zenlavel.yunjiwan.ui.activity.MainActivity;
import com.zenlavel.yunjiwan.ui.activity.SplashActivity;
import com.zenlavel.yunjiwan.ui.fragment.HomeFragment;

public final class SplashStartClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SplashStartClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SplashActivity activity = this.activity;
        // skipCountdown1 is halted before navigating, because the splash activity is finished
        // immediately afterwards.
        activity.skipCountdown1.stop();
        MainActivity.startMainWithFragment(activity.getContext(), HomeFragment.class);
        activity.finish();
    }
}
