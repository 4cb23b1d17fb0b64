/*
 * Holds the splash activity so that AdViewListener can cast its callback to this type, open the
 * home screen and finish the activity when the ad closes.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.SplashActivity;

public class SplashAdCloseCallback implements AdHelper.AdLoadCallback {

    public final SplashActivity activity;

    public SplashAdCloseCallback(SplashActivity activity) {
        this.activity = activity;
    }

}
