/*
 * Stand-in for the ad SDK's ad listener (the ad service can't be had here; see
 * g.j.b.j.DataSourceListener). The app's listeners implement the events they care about, under the
 * two sets of names the SDK's splash and reward ads use; the others do nothing.
 */
package adsdk.ad.listener;

import adsdk.model.AdError;

public interface AdListener {
    default void onAdReady() {
    }

    default void onAdLoaded() {
    }

    default void onAdShow() {
    }

    default void onAdShown() {
    }

    default void onAdClicked() {
    }

    default void onAdClose() {
    }

    default void onAdError(AdError error) {
    }
}
