/*
 * Returns the absolute path of a YmLog subdirectory in the app's external files area, creating it
 * when missing. If getExternalFilesDir gives null, exists() throws, the catch swallows it, and an
 * empty string is returned.
 */
package app.imageloader;

import android.app.Application;

import java.io.File;

public class LogDirectoryUtils {

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public static String getLogDirectory(Application application, String LOG_PATH_SDCARD_DIR) {

        String st = "YmLog/" + LOG_PATH_SDCARD_DIR;
        File dir = application.getExternalFilesDir(st);

        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dir == null ? "" : dir.getAbsolutePath();
    }
}
