/*
 * Holds five integer values (type, group id, status, is_sm and user id) for the join-group
 * request. Each setter returns the same instance, and any value not set stays 0.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * @PackageName: com.zenlavel.yunjiwan.api
 * @Description: 加入群聊
 */
public class JoinCrowdApi implements IRequestApi {

    private int type;
    private int group_id;
    private int status;
    private int is_sm;
    private int user_id;

    @Override
    public String getApi() {
        return "api_android/TIm/joinCrowd";
    }

    public JoinCrowdApi setGroup_id(int group_id) {
        this.group_id = group_id;
        return this;
    }

    public JoinCrowdApi setIs_sm(int is_sm) {
        this.is_sm = is_sm;
        return this;
    }

    public JoinCrowdApi setStatus(int status) {
        this.status = status;
        return this;
    }

    public JoinCrowdApi setType(int type) {
        this.type = type;
        return this;
    }

    public JoinCrowdApi setUser_id(int user_id) {
        this.user_id = user_id;
        return this;
    }
}
