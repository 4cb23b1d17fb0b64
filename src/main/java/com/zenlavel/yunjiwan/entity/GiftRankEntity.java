/*
 * Serializable bean pairing a user's figureurl and nickname with an int gift_number, each stored
 * and returned unchanged by its accessors.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;

public class GiftRankEntity implements Serializable {

    private String figureurl;
    private String nickname;
    /**
     * gift_number is an int, so it reads 0 until set and holds at most Integer.MAX_VALUE.
     */
    private int gift_number;

    public String getFigureurl() {
        return figureurl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getGift_number() {
        return gift_number;
    }

    public void setFigureurl(String figureurl) {
        this.figureurl = figureurl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGift_number(int gift_number) {
        this.gift_number = gift_number;
    }
}
