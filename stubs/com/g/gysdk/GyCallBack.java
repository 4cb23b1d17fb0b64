/* Stand-in for the GY one-key login SDK (see GYManager): its result callback. */
package com.g.gysdk;

public interface GyCallBack {
    void onSuccess(GYResponse response);

    void onFailed(GYResponse response);
}
