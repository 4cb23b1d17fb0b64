/*
 * Stand-in for the play SDK's (com.nortetec.play, not served) Java log: its lines go to logcat
 * under the tag "SWPlay" (the SDK's own log files and upload are not rebuilt).
 */
package com.nortetec.play;

import android.util.Log;

public final class SWLog {
    public static final String TAG = "SWPlay";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logException(Throwable e, String msg) {
        Log.e(TAG, msg + e.getMessage(), e);
    }

    public static void logStack(Throwable stack, String msg) {
        Log.d(TAG, msg, stack);
    }
}
