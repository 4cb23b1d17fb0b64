/*
 * Holds the logged-in user's profile, balances, counters and recently played games. The fields are
 * public with read-only getters, and any value missing from the response keeps its default: 0 for
 * ints and null for the rest.
 */
package com.zenlavel.yunjiwan.entity;

import java.util.List;

/**
 * 当前登录用户的信息（api_android/User/getUserInfo 的 data）。
 */
public class UserInfo {

    public int id;
    public String nickname;
    public String figureurl;//头像
    public int sex;
    public String birth;
    public String autograph;//个性签名
    public int member;//会员等级，0 不是会员
    public int cloud_coin;//云币
    public int vb;//钻石（送礼用）
    public int frome_name;//粉丝数
    public int to_name;//关注数
    /**
     * game_time is an int count of minutes, but over_time below is a String, so the two
     * remaining-time values need different handling before any arithmetic.
     */
    public int game_time;//剩余游戏时长（分钟）
    public String over_time;//今日剩余时长（分钟）
    /**
     * An unset is_owner reads 0, which counts as not an owner.
     */
    public int is_owner;//1 是房主
    /**
     * The list shares its name with GameIdBean.game_id, which is a single String id. It stays null
     * rather than empty when unset.
     */
    public List<GameIdBean> game_id;//最近玩过的游戏

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl() {
        return figureurl;
    }

    public int getSex() {
        return sex;
    }

    public String getBirth() {
        return birth;
    }

    public String getAutograph() {
        return autograph;
    }

    public int getMember() {
        return member;
    }

    public int getCloud_coin() {
        return cloud_coin;
    }

    public int getVb() {
        return vb;
    }

    public int getFrome_name() {
        return frome_name;
    }

    public int getTo_name() {
        return to_name;
    }

    public int getGame_time() {
        return game_time;
    }

    public String getOver_time() {
        return over_time;
    }

    public int getIs_owner() {
        return is_owner;
    }

    public List<GameIdBean> getGame_id() {
        return game_id;
    }

    /**
     * 最近玩过的一个游戏
     */
    public static class GameIdBean {
        /**
         * game_id is a String here, unlike the int game_id of SearchResultEntity.GameBean, so
         * matching the two needs converting one of them.
         */
        public String game_id;
        public String game_name;
        public String game_pic;
        public int type;//1 是 H5 游戏
        public String ydw_id;//云电脑游戏的 id，非空时走云电脑

        public String getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGame_pic() {
            return game_pic;
        }

        public int getType() {
            return type;
        }

        public String getYdw_id() {
            return ydw_id;
        }
    }
}
