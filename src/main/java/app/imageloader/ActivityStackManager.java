/*
 * Tracks live activities through the lifecycle callbacks it is registered for. Creation adds an
 * activity under a tag built from its class name and hex hash code, and destruction removes it.
 * Creation or resume marks that activity as top. The LinkedHashMap keeps the activities in
 * creation order. Destroying the top activity clears topActivityKey without falling back to
 * another entry.
 */
package app.imageloader;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The activities that are alive, keyed by class name and identity hash, oldest first. The
 * application registers it for activity lifecycle callbacks; {@link #topActivityKey} names the
 * activity created or resumed last.
 */
public final class ActivityStackManager implements Application.ActivityLifecycleCallbacks {
    public static ActivityStackManager instance;

    public final Map<String, Activity> activities = new LinkedHashMap<>();
    public String topActivityKey;

    private ActivityStackManager() {
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public static String getObjectTag(Object object) {
        // The tag is the class name followed by the hex hash code. For example, a hashCode of 255
        // on com.x.MainActivity gives "com.x.MainActivityff".
        return object.getClass().getName() + Integer.toHexString(object.hashCode());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        topActivityKey = getObjectTag(activity);
        activities.put(topActivityKey, activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only the top key moves on resume; the map itself is not touched.
        topActivityKey = getObjectTag(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        String tag = getObjectTag(activity);
        activities.remove(tag);
        // The key is cleared only when the destroyed activity is the top one. Destroying a
        // background activity leaves topActivityKey as it is.
        if (tag.equals(topActivityKey)) {
            topActivityKey = null;
        }
    }
}
