package com.zenlavel.yunjiwan.helper;

import android.content.Context;

import java.io.File;

/**
 * Files of the app.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** The folder name under the app's cache folder, created when missing; its path. */
    public static String crteaCancheFileRoot(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        dir.mkdirs();
        return dir.getPath();
    }
}
