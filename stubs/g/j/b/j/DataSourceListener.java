/*
 * Stand-in for the ad SDK's splash ad (an ad service, not rebuilt here). It loads no ad: start()
 * tells the listener that no ad could be had and then that the splash ad is over (onAdClose), as
 * the SDK does when none of its ad sources fills, so the app's no-ad path runs and the splash
 * screen goes on to the main screen.
 */
package g.j.b.j;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import adsdk.ad.listener.AdListener;
import adsdk.model.AdError;

public class DataSourceListener {
    public final Activity activity;
    public final ViewGroup container;
    public final AdListener listener;
    /** Load before showing */
    public boolean preload;
    /** Show as soon as loaded */
    public boolean autoShow;
    /** The ad sources and their ids (JSON from the app's assets) */
    public String config;

    public DataSourceListener(Activity activity, ViewGroup container, AdListener listener) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    /** Loads the splash ad: none is available, which the listener hears on the main thread. */
    public void start() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing() || listener == null) {
                return;
            }
            listener.onAdError(new AdError(-1, "没有可展示的广告"));
            listener.onAdClose();
        });
    }
}
