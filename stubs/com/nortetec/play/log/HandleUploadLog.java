/*
 * Stand-in for the play SDK's (not served) log upload to its vendor's log service (a server that
 * can't be had): the reports of a connection are logged to logcat and kept until reset(); nothing
 * is sent.
 */
package com.nortetec.play.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class HandleUploadLog {
    private static final HandleUploadLog INSTANCE = new HandleUploadLog();
    public static String appId;

    /** The reports since the last reset: "type code msg". */
    public final List<String> reports = new ArrayList<>();

    public static void init(String logAppId, String logAppSecret) {
        appId = logAppId;
    }

    public static HandleUploadLog getInstance() {
        return INSTANCE;
    }

    /** A new connection starts a new report list. */
    public synchronized void reset() {
        reports.clear();
    }

    public synchronized void uploadLog(int type, String code, String msg, String extra) {
        String report = type + " " + code + " " + msg;
        reports.add(report);
        Log.w("HandleUploadLog", report);
    }
}
