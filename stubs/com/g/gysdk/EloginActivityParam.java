/* Stand-in for the GY one-key login SDK (see GYManager): the carrier login page's parameters. */
package com.g.gysdk;

public class EloginActivityParam {
    /** Told when the carrier login page meets an error. */
    public interface UIErrorListener {
        void onError(String code);
    }
}
