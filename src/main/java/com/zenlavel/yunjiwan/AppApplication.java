package com.zenlavel.yunjiwan;

import android.app.Application;
import android.content.Context;

import app.imageloader.ActivityStackManager;

/**
 * 应用入口：保存全局的 Application 与 Context，供各页面与网络请求读取。
 */
public class AppApplication extends Application {
    public static AppApplication instance;
    public static Context appContext;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        context = appContext;
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
    }
}
