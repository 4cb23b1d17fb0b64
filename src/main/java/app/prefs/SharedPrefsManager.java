/*
 * Keeps one wrapper per preferences file name in a static map. The file is opened in private mode
 * from the application context the first time its name is requested.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavel.yunjiwan.AppApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 按文件名取的 SharedPreferences（一个名字一个实例）。
 */
public final class SharedPrefsManager {
    private static final Map<String, SharedPrefsManager> MANAGERS = new HashMap<>();

    public final SharedPreferences prefs;

    private SharedPrefsManager(String name) {
        prefs = AppApplication.appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads asking for the same new name get one instance. The map is
     * read and written only in this method.
     */
    public static synchronized SharedPrefsManager get(String name) {
        SharedPrefsManager manager = MANAGERS.get(name);
        if (manager == null) {
            manager = new SharedPrefsManager(name);
            MANAGERS.put(name, manager);
        }
        return manager;
    }
}
