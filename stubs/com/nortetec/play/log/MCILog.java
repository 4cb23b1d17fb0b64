/*
 * Stand-in for the play SDK's (not served) module log: each line goes to logcat under the tag
 * "MCI-<module>" (module numbers as the SDK's callers give them).
 */
package com.nortetec.play.log;

import android.util.Log;

public final class MCILog {

    public static void d(int module, String msg) {
        Log.d("MCI-" + module, msg);
    }

    public static void i(int module, String msg) {
        Log.i("MCI-" + module, msg);
    }

    public static void e(int module, String msg) {
        Log.e("MCI-" + module, msg);
    }
}
