/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served): its log, written to the
 * Android log.
 */
package com.tencent.ocr.sdk.utils;

import android.util.Log;

public class LogUtils {

    public static final class Holder {
        public static final LogUtils INSTANCE = new LogUtils();
    }

    public void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public void logDebug(String tag, String message) {
        Log.d(tag, message);
    }
}
