/*
 * Public fields are named after the response keys, with getters for only some of them. similar
 * nests this same class, so each similar game can itself carry similar, account and community
 * fields.
 */
package com.zenlavel.yunjiwan.entity;

import java.util.List;

/**
 * 云游戏详情（api_android/Game/cloudGameDetail）：游戏本身、介绍和图片、评分、社区（游戏圈最新一帖）、收藏状态、
 * 云玩的 ydw_id、拼团用的 gg_game_id 和 order_id、高级畅玩的 gid，以及相似游戏（similar，
 * 同样的结构）。
 */
public class CloudGameDetailEntity {

    /**
     * game_id is a String here, unlike the numeric game_id of AppEntity and GameCenterEntity.
     */
    public String game_id;
    public String game_name;
    public String game_type;
    public String url_addr;
    public String cover;
    public String game_introduce;
    public List<String> game_img_addr;
    /**
     * score is a float read as it comes; nothing here rounds or bounds it.
     */
    public float score;
    public int is_follow;
    /**
     * community reuses CircleEntity, so the newest circle post has the same fields as an entry of
     * the circle list.
     */
    public CircleEntity community;
    public String gid;
    public String ydw_id;
    public String gg_game_id;
    /**
     * order_id is a list of strings, not a single id.
     */
    public List<String> order_id;
    public List<AccountBuyEntity> account;
    public List<CloudGameDetailEntity> similar;

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getCover() {
        return cover;
    }

    public String getGame_introduce() {
        return game_introduce;
    }

    public CircleEntity getCommunity() {
        return community;
    }

    public String getGid() {
        return gid;
    }

    public String getYdw_id() {
        return ydw_id;
    }

    public String getGg_game_id() {
        return gg_game_id;
    }

    public List<String> getOrder_id() {
        return order_id;
    }
}
