package com.zenlavel.yunjiwan.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 页面栈：记录活着的 Activity 和最近回到前台的那一个。由 Application 在启动时 init。
 */
public final class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityManager INSTANCE = new ActivityManager();

    /** 活着的页面，键为 类名 + hashCode */
    public final Map<String, Activity> activities = new LinkedHashMap<>();
    /** 最近创建或回到前台的页面的键 */
    public String topActivityKey;
    private Application application;

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public Application getApplication() {
        return application;
    }

    public Activity getTopActivity() {
        return activities.get(topActivityKey);
    }

    private static String key(Activity activity) {
        return activity.getClass().getName() + Integer.toHexString(activity.hashCode());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        topActivityKey = key(activity);
        activities.put(topActivityKey, activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivityKey = key(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        String key = key(activity);
        activities.remove(key);
        if (key.equals(topActivityKey)) {
            topActivityKey = null;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
}
