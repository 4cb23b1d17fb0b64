/*
 * Holds another user's profile page: follower and following counts, signature, follow and block
 * flags, and the gifts received. The fields are public and have getters only. Values missing from
 * the response stay at their defaults: 0 for ints and null for Strings and the list.
 */
package com.zenlavel.yunjiwan.entity;

import java.util.List;

/**
 * 另一个用户的主页信息（api_android/user/userDetail 的 data）。
 */
public class UserDetailEntity {

    public String nickname;
    public String figureurl;
    /**
     * An unset sex reads 0, which the inline note maps to male, so a missing value looks the same
     * as a real 0.
     */
    public int sex;//1 女 0 男
    public int level;
    public int frome_name;//粉丝数
    public int to_name;//关注数
    public String autograph;
    /**
     * The follow and block flags are Strings, not booleans, so they are compared as text. A
     * missing key leaves them null.
     */
    public String isGz;//是否已关注
    public String isLh;//是否已拉黑
    /**
     * Stays null until assigned, so iterate only after a null check.
     */
    public List<GiftBean> gift;//收到的礼物

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl() {
        return figureurl;
    }

    public int getSex() {
        return sex;
    }

    public int getLevel() {
        return level;
    }

    public int getFrome_name() {
        return frome_name;
    }

    public int getTo_name() {
        return to_name;
    }

    public String getAutograph() {
        return autograph;
    }

    public String getIsGz() {
        return isGz;
    }

    public String getIsLh() {
        return isLh;
    }

    public List<GiftBean> getGift() {
        return gift;
    }

    /**
     * 收到的一种礼物及数量
     */
    public static class GiftBean {
        public String gift_name;
        public String gift_icon;
        public int total;

        public String getGift_name() {
            return gift_name;
        }

        public String getGift_icon() {
            return gift_icon;
        }

        public int getTotal() {
            return total;
        }
    }
}
