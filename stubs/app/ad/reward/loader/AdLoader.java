/*
 * Stand-in for the ad SDK's reward video ad (an ad service, not rebuilt here; see
 * g.j.b.j.DataSourceListener for the splash ad). It is the ad source that AdHelper keeps. It loads
 * no ad: loadAd() tells the listener on the main thread that no ad could be had, so no reward is
 * ever earned through it.
 */
package app.ad.reward.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import adsdk.ad.AdProvider;
import adsdk.ad.listener.AdListener;
import adsdk.model.AdError;

public class AdLoader extends AdProvider {
    public final Activity activity;
    public final AdListener listener;
    /** The ad sources and their ids (JSON from the app's assets) */
    public String config;
    /** The user's access code, sent with the reward callback */
    public String accessCode;

    public AdLoader(Activity activity, AdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void initConfig(String config) {
        this.config = config;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isFinishing() && listener != null) {
                listener.onAdError(new AdError(-1, "没有可展示的广告"));
            }
        });
    }
}
