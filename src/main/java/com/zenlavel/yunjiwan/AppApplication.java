/*
 * The process entry point. It publishes itself, its application context and itself as a
 * LifecycleOwner through static fields, then registers the activity stack tracker and configures
 * the shared HTTP layer. The static fields stay null until onCreate has run. Its lifecycle is
 * moved only once, to RESUMED, in onCreate.
 */
package com.zenlavel.yunjiwan;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.zenlavel.base.https.EasyConfig;
import com.zenlavel.yunjiwan.base.AppConfig;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.imageloader.HttpRequestHandler;
import app.imageloader.SharedPrefsHelper;
import app.websocket.WebSocketClient;
import okhttp3.OkHttpClient;

import app.imageloader.ActivityStackManager;

/**
 * 应用入口：保存全局的 Application 与 Context，供各页面与网络请求读取，并配置网络层。
 * 它也是一个与进程同寿的 LifecycleOwner：不属于某个页面的请求绑定在它上面。
 */
public class AppApplication extends Application implements LifecycleOwner {
    public static AppApplication instance;
    public static Context appContext;
    /**
     * Holds the same object as appContext.
     */
    public static Context context;
    public static LifecycleOwner lifecycleOwner;

    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        context = appContext;
        lifecycleOwner = this;
        // Jumping straight to RESUMED dispatches ON_CREATE, ON_START and ON_RESUME in turn to any
        // observers.
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
        initHttp();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** 连接云游戏心跳的长连接（已连接时不再连接） */
    public void initWebSocket() {
        WebSocketClient.connect(AppConfig.getSocketUrl());
    }

    /** 网络层：请求发往 AppConfig 给出的后端，应答由 HttpRequestHandler 转换；带上上次登录保存的令牌 */
    private void initHttp() {
        HashMap<String, String> headers = new HashMap<>();
        // Both tokens are read once, when the process starts; an empty string is used when nothing
        // was saved.
        headers.put("Accesstoken", SharedPrefsHelper.getInstance().getPrefs().getString("YjwToken", ""));
        headers.put("Accesscode", SharedPrefsHelper.getInstance().getPrefs().getString("AccessCode", ""));
        // Allows 10 s to connect and 15 s for each read and each write.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        EasyConfig.with(client)
                .setServer(AppConfig.getHostUrl())
                .setHandler(new HttpRequestHandler(this))
                .setHeaders(headers)
                .into();
    }
}
