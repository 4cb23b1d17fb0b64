/*
 * Seven public fields, six of them with getters; game_size has no getter and is read as a field.
 */
package com.zenlavel.yunjiwan.entity;

/**
 * 游戏中心、排行和推荐列表里的一个游戏
 */
public class GameCenterEntity {

    /**
     * game_id is an int here, while AppEntity uses a long and CloudGameDetailEntity a String for
     * the same key.
     */
    public int game_id;
    public String game_name;
    public String game_type;
    public String url_addr;
    public String ydw_id;
    public String game_size;
    public int think_count;

    public int getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_type() {
        return game_type;
    }

    public String getUrl_addr() {
        return url_addr;
    }

    public String getYdw_id() {
        return ydw_id;
    }

    public int getThink_count() {
        return think_count;
    }
}
