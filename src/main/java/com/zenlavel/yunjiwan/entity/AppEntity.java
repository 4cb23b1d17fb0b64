/*
 * Public fields are named after response keys, and getters cover only some of them; game_version
 * and game_size are read through AppDetailEntity's getters.
 */
package com.zenlavel.yunjiwan.entity;

/**
 * 应用商店里的一个应用（推荐应用列表、应用详情的相关推荐）。列表把它的 JSON 存为下载任务的
 * str，按 package_name 认出它的下载任务。
 */
public class AppEntity {

    /**
     * game_id is a long here, while GameCenterEntity uses an int for the same key.
     */
    public long game_id;
    public int type;
    public String game_name;
    public String package_name;
    public String game_version;
    public String game_size;
    public String url_addr;
    public String apk_url;
    public String short_introduce;

    public long getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getUrl_addr() {
        return url_addr;
    }

    public String getApk_url() {
        return apk_url;
    }
}
