/*
 * Holds an app id, an online time, a from_id and a type for the queue request. Every setter
 * returns the instance so the calls can be chained.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * @PackageName: com.zenlavel.yunjiwan.api
 * @Description: 排队队列
 */
public class QueueTeamApi implements IRequestApi {

    /**
     * Appid starts with a capital letter. This lets setAppid assign it without the this prefix,
     * since the lower-case parameter appid does not shadow it.
     */
    private String Appid;
    private long onlineTime;
    private String from_id;
    /**
     * type is a String here, while most other request classes store type as an int.
     */
    private String type;

    @Override
    public String getApi() {
        return "";
    }

    public QueueTeamApi setAppid(String appid) {
        Appid = appid;
        return this;
    }

    public QueueTeamApi setFrom_id(String from_id) {
        this.from_id = from_id;
        return this;
    }

    public QueueTeamApi setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
        return this;
    }

    public QueueTeamApi setType(String type) {
        this.type = type;
        return this;
    }
}
