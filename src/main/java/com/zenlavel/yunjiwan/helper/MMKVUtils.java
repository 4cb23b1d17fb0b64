package com.zenlavel.yunjiwan.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavel.yunjiwan.AppApplication;

/**
 * The app's key-value store (tokens, phone number, switches), kept in one SharedPreferences file.
 * Every put is written at once, so a value can be read back right after it is put.
 */
public final class MMKVUtils {
    public static final String FILE_NAME = "mmkv";
    public static MMKVUtils instance;

    public static synchronized MMKVUtils get() {
        if (instance == null) {
            instance = new MMKVUtils();
        }
        return instance;
    }

    /** The file in the running application's context. */
    public SharedPreferences preferences() {
        return AppApplication.appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The stored text, or null when none is stored. */
    public String getString(String key) {
        return preferences().getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public MMKVUtils putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
        return this;
    }

    public MMKVUtils putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
        return this;
    }
}
