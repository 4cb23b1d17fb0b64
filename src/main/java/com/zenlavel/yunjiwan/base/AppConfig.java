/*
 * Supplies the app's settings from one place: server addresses come from JVM system properties
 * with built-in defaults, channel, platform and feature switches are fixed return values, and the
 * package name, version and debug state are read from AppApplication.appContext, which must be set
 * before those three are called.
 */
package com.zenlavel.yunjiwan.base;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zenlavel.yunjiwan.AppApplication;

/**
 * 应用的配置：后端地址、渠道、版本与各功能开关。
 */
public final class AppConfig {

    /**
     * 后端地址的设置：系统属性 yunjiwan.host（例如 http://127.0.0.1:8080/）把应用的请求指向这台机器；
     * 未设置时用正式地址。
     */
    public static final String HOST_PROPERTY = "yunjiwan.host";
    public static final String DEFAULT_HOST = "http://api.service.example/";
    /** 心跳长连接地址的设置：系统属性 yunjiwan.socket（例如 ws://127.0.0.1:8081/）；未设置时用正式地址 */
    public static final String SOCKET_PROPERTY = "yunjiwan.socket";
    public static final String DEFAULT_SOCKET = "ws://api.service.example/ws";
    /** H5 游戏服务器（游戏排行）的设置：系统属性 yunjiwan.h5host；未设置时用正式地址 */
    public static final String H5_HOST_PROPERTY = "yunjiwan.h5host";
    public static final String DEFAULT_H5_HOST = "http://h5.service.example/";

    private AppConfig() {
    }

    /** 后端地址，以 / 结尾 */
    public static String getHostUrl() {
        // The property is read on every call, so a later change is seen by later callers.
        String host = System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
        // Only the main host gets a trailing slash added: a property value ending in :8080 becomes
        // :8080/, so relative paths can be appended directly; the socket, H5 and verify addresses
        // are returned as set.
        return host.endsWith("/") ? host : host + "/";
    }

    /** 心跳长连接的地址 */
    public static String getSocketUrl() {
        return System.getProperty(SOCKET_PROPERTY, DEFAULT_SOCKET);
    }

    /** H5 游戏服务器的地址 */
    public static String getH5HostUrl() {
        return System.getProperty(H5_HOST_PROPERTY, DEFAULT_H5_HOST);
    }

    /** 可调试的构建不上报统计 */
    public static boolean isDebug() {
        // FLAG_DEBUGGABLE reflects the manifest's debuggable setting, so debug builds return true.
        return (AppApplication.appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** 渠道名：official 是官方渠道，不走渠道配置的引流游戏 */
    public static String getChannelValue() {
        return "official";
    }

    /** 登录等请求里的平台参数 */
    public static String getPlatform() {
        return "android";
    }

    public static String getPackageName() {
        return AppApplication.appContext.getPackageName();
    }

    public static String getVersionName() {
        try {
            String name = AppApplication.appContext.getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
            // Falls back to 1.0.0 both when versionName is null and when the package lookup fails.
            return name == null ? "1.0.0" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "1.0.0";
        }
    }

    /** 云机记（yunjiwan）版本；另一版本（云宇宙）隐藏部分入口 */
    public static boolean isYunJiwan() {
        return true;
    }

    public static boolean isShowAppStore() {
        return true;
    }

    public static boolean isShowH5Game() {
        return true;
    }

    /** 云电脑应用的 id（在云设备服务商处登记） */
    public static String getYdwAppId() {
        return "YOUR_YDW_APP_ID";
    }

    /** 云游戏应用的 id（在云设备服务商处登记） */
    public static String getYdwGameId() {
        return "YOUR_YDW_GAME_ID";
    }

    /** 实名认证服务器的设置：系统属性 yunjiwan.verifyhost；未设置时用正式地址 */
    public static final String VERIFY_HOST_PROPERTY = "yunjiwan.verifyhost";
    public static final String DEFAULT_VERIFY_HOST = "http://box2.service.example/";

    /** 实名认证服务器的地址 */
    public static String getVerifyHostUrl() {
        // Read on every call like the other addresses, without the slash handling of getHostUrl.
        return System.getProperty(VERIFY_HOST_PROPERTY, DEFAULT_VERIFY_HOST);
    }
}
