/*
 * Holds one banner record with plain accessors and no validation: a game type, a link address and
 * name, an id string, and img_game as an int. It is Serializable for Java serialization.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;

public class BannerEntity implements Serializable {

    private String game_type1;
    private int img_game;
    private String url_addr;
    private String url_name;
    /**
     * ydw_id is text rather than a number, so ids keep any leading zeros or letters exactly as
     * supplied.
     */
    private String ydw_id;

    public String getGame_type1() {
        return game_type1;
    }

    public int getImg_game() {
        return img_game;
    }

    public String getUrl_addr() {
        return url_addr;
    }

    public String getUrl_name() {
        return url_name;
    }

    public String getYdw_id() {
        return ydw_id;
    }

    public void setGame_type1(String game_type1) {
        this.game_type1 = game_type1;
    }

    public void setImg_game(int img_game) {
        this.img_game = img_game;
    }

    public void setUrl_addr(String url_addr) {
        this.url_addr = url_addr;
    }

    public void setUrl_name(String url_name) {
        this.url_name = url_name;
    }

    public void setYdw_id(String ydw_id) {
        this.ydw_id = ydw_id;
    }
}
