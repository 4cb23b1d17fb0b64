/*
 * Holds the game id, picture, name and an integer type for the request that records a carousel
 * game click. Each setter returns the instance so the values can be chained.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * 记录轮播游戏点击接口
 */
public class RecordGameApi implements IRequestApi {

    /**
     * game_id is an int here, so callers that have a String id, as used by RecordAppApi, must
     * convert it first.
     */
    private int game_id;
    private String game_pic;
    private String game_name;
    private int type;

    @Override
    public String getApi() {
        return "api_android/index/gameClick";
    }

    public RecordGameApi setGame_id(int game_id) {
        this.game_id = game_id;
        return this;
    }

    public RecordGameApi setGame_name(String game_name) {
        this.game_name = game_name;
        return this;
    }

    public RecordGameApi setGame_pic(String game_pic) {
        this.game_pic = game_pic;
        return this;
    }

    public RecordGameApi setType(int type) {
        this.type = type;
        return this;
    }
}
