/*
 * Holds the settings for a group-creation request: an integer live type plus the group's name,
 * notice, introduction and icon URL. Each setter returns the same instance for chaining, and
 * getApi gives the fixed endpoint path.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * @PackageName: com.zenlavel.yunjiwan.api
 * @Description: 创建群组
 */
public class ImAddCrowdApi implements IRequestApi {

    private int live_type;
    /**
     * Three of these fields start with a capital letter (Name, Introduction, FaceUrl), while their
     * setters take lower-case parameters. A String left unset stays null, and live_type stays 0.
     */
    private String Name;// 群名称
    private String notification; // 群公告
    private String Introduction; //群简介
    private String FaceUrl; //群图标

    @Override
    public String getApi() {
        return "api_android/TIm/addCrowd";
    }

    public ImAddCrowdApi setFaceUrl(String faceUrl) {
        this.FaceUrl = faceUrl;
        return this;
    }

    public ImAddCrowdApi setIntroduction(String introduction) {
        this.Introduction = introduction;
        return this;
    }

    public ImAddCrowdApi setLive_type(int live_type) {
        this.live_type = live_type;
        return this;
    }

    public ImAddCrowdApi setName(String name) {
        this.Name = name;
        return this;
    }

    public ImAddCrowdApi setNotification(String notification) {
        this.notification = notification;
        return this;
    }
}
