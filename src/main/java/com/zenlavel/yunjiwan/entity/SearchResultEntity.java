/*
 * Holds a search response split into four lists, one per result kind, each element a small bean
 * with public fields and getters only. A list the response never filled stays null, not empty, so
 * callers check for null before iterating. The nested beans are independent of each other.
 */
package com.zenlavel.yunjiwan.entity;

import java.util.List;

/**
 * 按名称搜索的结果：游戏、用户、房间和礼包四组
 */
public class SearchResultEntity {

    /**
     * There are no setters, so the lists are filled by assigning these public fields directly.
     */
    public List<GameBean> game;
    public List<UserBean> user;
    public List<RoomBean> room;
    public List<GiftBean> gift;

    public List<GameBean> getGame() {
        return game;
    }

    public List<UserBean> getUser() {
        return user;
    }

    public List<RoomBean> getRoom() {
        return room;
    }

    public List<GiftBean> getGift() {
        return gift;
    }

    /**
     * One game hit. Besides the game's own data it carries percent, which starts at 0 and is only
     * changed by code that writes the public field.
     */
    public static class GameBean {
        /**
         * game_id is an int here, while UserInfo.GameIdBean.game_id is a String, so ids compared
         * across the two beans need converting first.
         */
        public int game_id;
        public String game_name;
        public String url_addr;
        public String ydw_id;
        public String game_version;
        public String game_size;
        public String package_name;
        public String download_url;
        /** 下载进度（百分比） */
        public int percent;

        public int getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getUrl_addr() {
            return url_addr;
        }

        public String getYdw_id() {
            return ydw_id;
        }

        public String getGame_version() {
            return game_version;
        }

        public String getGame_size() {
            return game_size;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getDownload_url() {
            return download_url;
        }

        public int getPercent() {
            return percent;
        }
    }

    public static class UserBean {
        public int id;
        public String nickname;
        public String figureurl;
        /** 0：未关注，其它：已关注；未登录时没有 */
        public Integer ftype;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFigureurl() {
            return figureurl;
        }

        /**
         * Returns a boxed Integer that is null when the field was never set. Unboxing it into an
         * int then throws NullPointerException, so compare with a null check first.
         */
        public Integer getFtype() {
            return ftype;
        }
    }

    /**
     * A room hit: id is an int while group_id is a String, so the two identifiers cannot be used
     * interchangeably.
     */
    public static class RoomBean {
        public int id;
        public String group_id;
        public String group_name;
        public String faceurl;
        /**
         * live_type is a primitive int, so a missing value reads as 0 rather than null.
         */
        public int live_type;

        public int getId() {
            return id;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getFaceurl() {
            return faceurl;
        }

        public int getLive_type() {
            return live_type;
        }
    }

    public static class GiftBean {
        public int id;
        public String gift_name;
        public String gift_img_url;
        /** 0：可领取，其它：已领取；未登录时没有 */
        public Integer gtype;

        public int getId() {
            return id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getGift_img_url() {
            return gift_img_url;
        }

        /**
         * Like getFtype, this returns null when gtype was never set, so check for null before
         * unboxing or comparing with 0.
         */
        public Integer getGtype() {
            return gtype;
        }
    }
}
