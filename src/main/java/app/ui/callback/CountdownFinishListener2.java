/*
 * When a splash countdown ends with a true flag, opens the main screen with the home fragment and
 * then finishes the splash activity.
 */
package app.ui.callback;

import com.zenlavel.widget.view.CountdownView;
import com.zenlavel.yunjiwan.ui.activity.MainActivity;
import com.zenlavel.yunjiwan.ui.activity.SplashActivity;
import com.zenlavel.yunjiwan.ui.fragment.HomeFragment;

public final class CountdownFinishListener2 implements CountdownView.OnCountdownListener {
  public final SplashActivity activity;

  @Override
  public final void onCountdownFinish(boolean z) {
    // With a false flag the callback does nothing.
    if (z) {
      MainActivity.startMainWithFragment(this.activity.getContext(), HomeFragment.class);
      // The finish call follows the start call, so the splash screen closes only after the main
      // screen has been requested.
      this.activity.finish();
    }
  }

  public CountdownFinishListener2(SplashActivity splashActivity) {
    this.activity = splashActivity;
  }

}
