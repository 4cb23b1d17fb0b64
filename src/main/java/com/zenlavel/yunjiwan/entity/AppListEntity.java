/*
 * Holds one app list row with plain accessors and no checks. The APK URL, size, version, package
 * name and another URL are strings, and img_status and type are ints. It is Serializable, so
 * instances can travel through Java serialization.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;

public class AppListEntity implements Serializable {

    private String apk_url;
    private String game_size;
    private String game_version;
    /**
     * Both int fields default to 0 when never set; the class does not define which numbers are
     * valid.
     */
    private int img_status;
    /**
     * The package name is stored exactly as given; nothing here checks its format.
     */
    private String package_name;
    private int type;
    private String url_addr;

    public String getApk_url() {
        return apk_url;
    }

    public String getGame_size() {
        return game_size;
    }

    public String getGame_version() {
        return game_version;
    }

    public int getImg_status() {
        return img_status;
    }

    public String getPackage_name() {
        return package_name;
    }

    public int getType() {
        return type;
    }

    public String getUrl_addr() {
        return url_addr;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public void setGame_size(String game_size) {
        this.game_size = game_size;
    }

    public void setGame_version(String game_version) {
        this.game_version = game_version;
    }

    public void setImg_status(int img_status) {
        this.img_status = img_status;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl_addr(String url_addr) {
        this.url_addr = url_addr;
    }
}
