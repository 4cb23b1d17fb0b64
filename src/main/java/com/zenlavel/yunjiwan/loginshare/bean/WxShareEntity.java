/*
 * Built by two factories: the String one fills every field except thumbRes, and the int one
 * delegates to it with a null thumbUrl and then sets thumbRes. So thumbRes stays 0 when a
 * thumbnail URL is given, and thumbUrl stays null when a resource is given.
 */
package com.zenlavel.yunjiwan.loginshare.bean;

/**
 * 微信分享的网页：链接、标题、描述和缩略图（本地图片或网络图片），发到会话或朋友圈。
 */
public class WxShareEntity {

    public boolean timeline;
    public String url;
    public int thumbRes;
    public String thumbUrl;
    public String title;
    public String description;

    public static WxShareEntity createWebPageInfo(boolean timeline, String url, int thumbRes, String title, String description) {
        WxShareEntity entity = createWebPageInfo(timeline, url, (String) null, title, description);
        entity.thumbRes = thumbRes;
        return entity;
    }

    public static WxShareEntity createWebPageInfo(boolean timeline, String url, String thumbUrl, String title, String description) {
        WxShareEntity entity = new WxShareEntity();
        entity.timeline = timeline;
        entity.url = url;
        entity.thumbUrl = thumbUrl;
        entity.title = title;
        entity.description = description;
        return entity;
    }
}
