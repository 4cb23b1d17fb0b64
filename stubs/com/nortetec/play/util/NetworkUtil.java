/*
 * Stand-in for the play SDK's (not served) network helper: the type of the active network as
 * its reports name it ("WIFI", "MOBILE", "NONE"...).
 */
package com.nortetec.play.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nortetec.play.Util;

public final class NetworkUtil {

    public static String getNetworkType() {
        if (Util.sApplication == null) {
            return "UNKNOWN";
        }
        ConnectivityManager manager = (ConnectivityManager) Util.sApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }
}
