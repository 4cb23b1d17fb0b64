/*
 * Profile fields plus a nested Assets object for balances. Each getter returns its field
 * unchanged, and assets stays null until it is set.
 */
package com.zenlavel.yunjiwan.entity;

/**
 * 会员中心的用户信息（YdnApi.memberCenter 的 data）。
 */
public class MemberEntity {

    /**
     * id is a long, unlike the int ids of the message entities.
     */
    public long id;
    public String nickname;
    public String figureurl;
    public int is_sm;//1 已实名认证
    public int is_mess;
    public Assets assets;

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl() {
        return figureurl;
    }

    public int getIs_sm() {
        return is_sm;
    }

    public int getIs_mess() {
        return is_mess;
    }

    public Assets getAssets() {
        return assets;
    }

    /**
     * 用户的资产
     */
    public static class Assets {
        /**
         * The three balances are ints, so they hold whole numbers and are 0 until set.
         */
        public int gmember;//1 是大会员
        public int play_coin;//游戏币
        public int diamonds;//钻石

        public int getGmember() {
            return gmember;
        }

        public int getPlay_coin() {
            return play_coin;
        }

        public int getDiamonds() {
            return diamonds;
        }
    }
}
