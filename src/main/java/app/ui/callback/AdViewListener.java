/*
 * Reacts to ad SDK events for an ad placed in a container. The container is revealed at ready time
 * only for the provider tagged "csj", and for every provider once the ad is shown. On close, the
 * app is sent to the main screen with the home fragment, and the splash activity held by the
 * callback is finished. Click and error events do nothing, so a failed ad never triggers
 * navigation from here.
 */
package app.ui.callback;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.zenlavel.yunjiwan.ui.activity.MainActivity;
import com.zenlavel.yunjiwan.ui.fragment.HomeFragment;

import adsdk.ad.listener.AdListener;
import adsdk.model.AdError;

public class AdViewListener implements AdListener {

    public final AdHelper adLoader;
    public final AdHelper.AdLoadCallback callback;
    public final ViewGroup adContainer;
    public final ViewGroup backgroundContainer;

    public AdViewListener(AdHelper adLoader, AdHelper.AdLoadCallback callback, ViewGroup adContainer, ViewGroup backgroundContainer) {
        this.adLoader = adLoader;
        this.callback = callback;
        this.adContainer = adContainer;
        this.backgroundContainer = backgroundContainer;
    }

    @Override
    public void onAdReady() {
        // Other providers keep the container hidden until onAdShow, which reveals it regardless of
        // tag.
        if ("csj".equals(adLoader.adProvider.adInfo.tag)) {
            if (adContainer != null) {
                adContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAdShow() {
        // The background turns white before the container is made visible, so both change on the
        // same show event.
        if (backgroundContainer != null) {
            backgroundContainer.setBackgroundColor(Color.WHITE);
        }
        if (adContainer != null) {
            adContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdClose() {
        if (callback != null) {
            // The callback must be a SplashAdCloseCallback; any other AdLoadCallback type makes
            // this cast throw ClassCastException.
            SplashAdCloseCallback closeCallback = (SplashAdCloseCallback) callback;
            MainActivity.startMainWithFragment(closeCallback.activity.getContext(), HomeFragment.class);
            closeCallback.activity.finish();
        }
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdError(AdError error) {
    }

}
