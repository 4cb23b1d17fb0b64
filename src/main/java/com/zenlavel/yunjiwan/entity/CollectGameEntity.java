/*
 * One group of favourites: a type, a title and a list of nested GameBean items, each a record of
 * public fields.
 */
package com.zenlavel.yunjiwan.entity;

import java.util.List;

/**
 * 收藏列表的一组（YdnApi.collectionList 的 data 的一项）：一类收藏（云游戏或应用）及其中的游戏。
 */
public class CollectGameEntity {

    /** 收藏时的 game_type：2 应用，其余为云游戏 */
    public int type;
    public String title;
    public List<GameBean> list;

    public String getTitle() {
        return title;
    }

    public List<GameBean> getList() {
        return list;
    }

    /** 收藏的一个游戏；is_collect 在列表里取消收藏后变为 0 */
    public static class GameBean {
        public String game_id;
        /**
         * Each item has its own game_type beside the group's type field.
         */
        public int game_type;
        public String game_name;
        public String cover;
        public String introduce;
        /**
         * is_collect starts at 1 for every new GameBean, so an item counts as collected unless it
         * is set to 0.
         */
        public int is_collect = 1;
    }
}
