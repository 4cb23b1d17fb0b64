/*
 * game_id is a public field without a getter; game_name has one.
 */
package com.zenlavel.yunjiwan.entity;

/**
 * 热门搜索的一项：一个游戏名
 */
public class HotSearchEntity {

    public int game_id;
    public String game_name;

    public String getGame_name() {
        return game_name;
    }
}
