package com.zenlavel.yunjiwan.helper;

import android.util.Log;

/**
 * Small logger over android.util.Log: {@link #tag(String)} names the tag of the next call, which
 * then formats its message with String.format.
 */
public final class Timber {
    public static final String DEFAULT_TAG = "Timber";
    public static String nextTag;

    private Timber() {
    }

    public static void tag(String tag) {
        nextTag = tag;
    }

    public static void i(String message, Object... args) {
        String tag = nextTag != null ? nextTag : DEFAULT_TAG;
        // A tag set by tag() is used for one call only.
        nextTag = null;
        Log.i(tag, args == null || args.length == 0 ? message : String.format(message, args));
    }
}
