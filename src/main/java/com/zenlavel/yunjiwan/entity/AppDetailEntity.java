/*
 * Adds detail-page fields on top of AppEntity. getGame_size and getGame_version read fields
 * inherited from AppEntity, so the list item and the detail page share one set of base fields.
 */
package com.zenlavel.yunjiwan.entity;

import java.util.List;

/**
 * 应用详情（YdnApi.getApplyDetail 的 data）。
 */
public class AppDetailEntity extends AppEntity {

    public int is_follow;
    public String platform;
    public String game_type;
    public String game_update_time;
    public String game_introduce;
    public String appId;
    public String boxParams;
    public List<String> game_img_addr;
    /**
     * recommendApply holds plain AppEntity items, so recommended apps carry only the base fields,
     * not the detail ones.
     */
    public List<AppEntity> recommendApply;

    public int getIs_follow() {
        return is_follow;
    }

    public String getPlatform() {
        return platform;
    }

    public String getGame_type() {
        return game_type;
    }

    public String getGame_update_time() {
        return game_update_time;
    }

    /**
     * Reads game_size, which is declared in AppEntity; AppEntity has no getter of its own for it.
     */
    public String getGame_size() {
        return game_size;
    }

    public String getGame_version() {
        return game_version;
    }

    public String getGame_introduce() {
        return game_introduce;
    }

    public String getAppId() {
        return appId;
    }

    public String getBoxParams() {
        return boxParams;
    }

    public List<String> getGame_img_addr() {
        return game_img_addr;
    }

    public List<AppEntity> getRecommendApply() {
        return recommendApply;
    }
}
