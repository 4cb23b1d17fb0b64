/*
 * Stand-in for the Youtu SDK kit framework (com.tencent.youtu.sdkkitframework, the OCR SDK's
 * recognition engine, not served): its log, written to the Android log.
 */
package com.tencent.youtu.sdkkitframework.common;

import android.util.Log;

public class YtLogger {

    public static void error(String tag, String message) {
        Log.e("YtLogger." + tag, message);
    }
}
