/*
 * Describes one APK through plain accessors, with nothing computed: file path, display name,
 * package name, version name, numeric version code, size and icon. The icon Drawable is transient,
 * so Java serialization skips it. A deserialized copy therefore returns null from getIconDrawable
 * until the icon is set again. The nested FileSizeEntity carries a separate pair of size strings.
 */
package com.zenlavel.yunjiwan.entity;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class ApkInfoEntity implements Serializable {

    private String apkPath;
    private String appName;
    private String pageName;
    private String appVersion;
    /**
     * Held as a long, so version codes beyond the int range fit without truncation.
     */
    private long appVersionCode;
    /**
     * Size is stored as a string, so no numeric comparison or arithmetic on it happens here.
     */
    private String apkSize;
    //图标
    private transient Drawable iconDrawable;

    public String getApkPath() {
        return apkPath;
    }

    public String getApkSize() {
        return apkSize;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public long getAppVersionCode() {
        return appVersionCode;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public String getPageName() {
        return pageName;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppVersionCode(long appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Static nested, so it can be created and serialized without any enclosing ApkInfoEntity
     * instance.
     */
    public static class FileSizeEntity implements Serializable {
        private String fileSize;
        private String tagSize;

        public String getFileSize() {
            return fileSize;
        }

        public String getTagSize() {
            return tagSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public void setTagSize(String tagSize) {
            this.tagSize = tagSize;
        }
    }
}
