/*
 * Receives splash ad events for an AdHelper. Every callback (loaded, error, shown, clicked and
 * closed) has an empty body, so each event is ignored.
 */
package app.ui.callback;

import adsdk.ad.listener.AdListener;
import adsdk.model.AdError;

public class SplashAdListener implements AdListener {

    public final AdHelper adHelper;

    public SplashAdListener(AdHelper adHelper) {
        this.adHelper = adHelper;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdError(AdError errorMessage) {
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClose() {
    }
}
