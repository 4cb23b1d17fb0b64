/*
 * Debug logging to logcat under one fixed tag.
 */
package com.zenlavel.base.https;

import android.util.Log;

/**
 * 网络层与页面共用的调试日志（logcat 标签 EasyHttp）。
 */
public final class Logger {

    public static final String TAG = "EasyHttp";

    private Logger() {
    }

    public static void d(String message) {
        // String.valueOf turns a null message into the text null.
        Log.d(TAG, String.valueOf(message));
    }

    /** 带来源位置的日志：(File.java:line) 在 logcat 中可点击跳转 */
    public static void d(String fileName, String tag, int lineNumber, String message) {
        // Example output: (Foo.java:42) followed by the tag, then the message on its own line.
        Log.d(TAG, "(" + fileName + ":" + lineNumber + ") " + tag + "\n" + message);
    }
}
