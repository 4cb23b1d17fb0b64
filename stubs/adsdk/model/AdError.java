/*
 * Stand-in for the ad SDK's error (the ad service can't be had here): why no ad was shown.
 */
package adsdk.model;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
