/*
 * Four public fields, each with a getter that returns it as given; appId is an int and packageName
 * a String.
 */
package com.zenlavel.yunjiwan.entity;

/**
 * 云设备上可直接打开的应用：id、名称、图标和包名
 */
public class RdAppEntity {

    public int appId;
    public String appName;
    public String appImage;
    public String packageName;

    public int getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppImage() {
        return appImage;
    }

    public String getPackageName() {
        return packageName;
    }
}
