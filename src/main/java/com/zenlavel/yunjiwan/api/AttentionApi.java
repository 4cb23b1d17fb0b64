/*
 * Describes a follow or unfollow request whose path is not fixed: url starts as the addFriend path
 * and setUrl replaces it, while user_id and group_id carry the target.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * 关注 / 取消关注: the caller picks the path (api_android/TIm/addFriend or delFriend).
 */
public class AttentionApi implements IRequestApi {

    /**
     * Declared transient, unlike the parameter fields, so serialization of the object's fields
     * skips it.
     */
    private transient String url = "api_android/TIm/addFriend";
    private String user_id;
    private int group_id;

    @Override
    public String getApi() {
        return url;
    }

    public AttentionApi setUrl(String url) {
        this.url = url;
        return this;
    }

    public AttentionApi setUser_id(String user_id) {
        this.user_id = user_id;
        return this;
    }

    public AttentionApi setGroup_id(int group_id) {
        this.group_id = group_id;
        return this;
    }
}
