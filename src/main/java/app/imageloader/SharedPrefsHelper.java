package app.imageloader;

import com.zenlavel.yunjiwan.helper.MMKVUtils;

/**
 * The store that login tokens, the access code and first-run flags live in. {@link #getPrefs()}
 * is the app's one key-value store ({@link MMKVUtils}), so a value put here is read by MMKVUtils
 * callers too.
 */
public final class SharedPrefsHelper {
    public static SharedPrefsHelper instance;

    private SharedPrefsHelper() {
    }

    public static synchronized SharedPrefsHelper getInstance() {
        if (instance == null) {
            instance = new SharedPrefsHelper();
        }
        return instance;
    }

    public MMKVUtils getPrefs() {
        return MMKVUtils.get();
    }

    public void putBoolean(String key, boolean value) {
        getPrefs().putBoolean(key, value);
    }
}
