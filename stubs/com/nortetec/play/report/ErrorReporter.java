/*
 * Stand-in for the play SDK's (not served) error reports to its vendor: errors go to logcat and
 * the last one is kept; nothing is sent. Its cache folder is "swplay/" in the app's external files.
 */
package com.nortetec.play.report;

import android.util.Log;

import com.nortetec.play.Util;

public final class ErrorReporter {
    public static String logTag;
    public static String logSource;
    public static volatile int lastCode;
    public static volatile String lastMessage;

    public static void setup() {
    }

    public static void setLogTag(String tag) {
        logTag = tag;
    }

    public static void setLogSource(String source) {
        logSource = source;
    }

    /** Who called the SDK's init: the caller's class and method. */
    public static String getCallerInfo() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        StackTraceElement caller = stack[Math.min(4, stack.length - 1)];
        return caller.getClassName() + "." + caller.getMethodName();
    }

    /** Set only when the SDK logs to a root folder; empty otherwise. */
    public static String getRootPath() {
        return "";
    }

    public static String getDefaultDir() {
        String path = Util.getExternalStorageFilePath();
        return path == null ? null : path + "swplay/";
    }

    public static void report(int code) {
        report(code, "");
    }

    public static void report(int code, String msg) {
        lastCode = code;
        lastMessage = msg;
        Log.w("ErrorReporter", code + " " + msg);
    }

    public static void reportError(int code) {
        report(code);
    }
}
