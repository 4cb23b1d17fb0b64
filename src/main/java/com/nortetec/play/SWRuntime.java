/*
 * Holds the process-wide playback runtime as an eager singleton that must be initialised once
 * before players are used. init works out the cache settings, starts a background pass over the
 * cache directory, starts the native runtime, and stores the device's Android id. A private lock
 * and initState make repeat calls do nothing once init has finished.
 */
package com.nortetec.play;

import android.app.Application;
import android.provider.Settings;
import android.text.TextUtils;

import com.nortetec.play.report.ErrorReporter;

import java.io.File;

public class SWRuntime {
    private static SWRuntime instance = new SWRuntime();
    private String deviceId = "0";
    private byte[] lock = new byte[0];
    /**
     * Becomes 1 only at the very end of init, so if any earlier step throws, a later call runs
     * init again.
     */
    private int initState = 0;

    public static SWRuntime getInstance() {
        return instance;
    }

    private SWRuntime() {
    }

    public void init(Application application, String path, int maxThreadCount, boolean isCacheAble,
                     String cachePath) {
        synchronized (lock) {
            if (initState == 1) {
                return;
            }
            // When ErrorReporter has a root path, the caller's settings are overridden: caching is
            // forced on with one thread, and an empty path falls back to the default directory.
            if (!TextUtils.isEmpty(ErrorReporter.getRootPath())) {
                if (TextUtils.isEmpty(cachePath)) {
                    cachePath = ErrorReporter.getDefaultDir();
                }
                maxThreadCount = 1;
                isCacheAble = true;
            }
            if (isCacheAble) {
                try {
                    if (cachePath == null) {
                        cachePath = ErrorReporter.getDefaultDir();
                    }
                    // Only one trailing slash is removed, for example "cache/" becomes "cache".
                    if (cachePath.endsWith("/")) {
                        cachePath = cachePath.substring(0, cachePath.length() - 1);
                    }
                    final File dir = new File(cachePath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // The scan of the cache directory runs on its own thread so init does not wait
                    // for it; its errors are only printed.
                    Thread cacheHandler = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Util.handlerFileOutOfDate(dir, 7);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    cacheHandler.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // With caching off, the native runtime gets a null path.
                cachePath = null;
            }

            native_init(maxThreadCount, cachePath);

            SWLog.info("SWRuntime-j", String.format("SWPlay SDK version:%s-%s, so:%s",
                    "3.0.23", "release", native_version()));

            deviceId = readAndroidId(application);
            initState = 1;
        }
    }
    private String readAndroidId(Application application) {
        // Stays "0" if the settings lookup throws, which is also the value getDeviceId returns
        // before init.
        String id = "0";
        try {
            id = Settings.System.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public int generateId() {
        return native_genId();
    }

    public String getDeviceId() {
        return deviceId;
    }

    static private native void native_init(int i, String s);

    static private native int native_genId();

    private static native String native_version();
}
