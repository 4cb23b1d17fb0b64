/*
 * A plain holder filled by createImageTextInfo, which copies its five arguments into the public
 * fields unchanged, storing nulls as given.
 */
package com.zenlavel.yunjiwan.loginshare.bean;

/**
 * QQ 分享的图文：标题、链接、图片、摘要和应用名。
 */
public class QQShareEntity {

    public String title;
    public String targetUrl;
    public String imageUrl;
    public String summary;
    public String appName;

    public static QQShareEntity createImageTextInfo(String title, String targetUrl, String imageUrl, String summary, String appName) {
        QQShareEntity entity = new QQShareEntity();
        entity.title = title;
        entity.targetUrl = targetUrl;
        entity.imageUrl = imageUrl;
        entity.summary = summary;
        entity.appName = appName;
        return entity;
    }
}
