/*
 * Stand-in for the ad SDK's ad source (the ad service can't be had here): which network ("csj",
 * ...) served the ad that is showing. The stand-in serves none.
 */
package adsdk.ad;

public class AdProvider {
    public AdInfo adInfo = new AdInfo();

    public static class AdInfo {
        /** The ad network's name */
        public String tag;
    }
}
