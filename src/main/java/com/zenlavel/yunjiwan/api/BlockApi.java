package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * 拉黑 / 取消拉黑: the caller picks the path (api_android/TIm/blockFriend with user_id, or
 * api_android/TIm/bDelFriend with id, the blacklisted user's id).
 */
public class BlockApi implements IRequestApi {

    private transient String url = "api_android/TIm/blockFriend";
    private Integer user_id;
    private Integer id;

    @Override
    public String getApi() {
        return url;
    }

    public BlockApi setUrl(String url) {
        this.url = url;
        return this;
    }

    public BlockApi setUser_id(int user_id) {
        this.user_id = user_id;
        return this;
    }

    public BlockApi setId(int id) {
        this.id = id;
        return this;
    }
}
