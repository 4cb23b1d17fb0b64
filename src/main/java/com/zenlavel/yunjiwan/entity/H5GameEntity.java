/*
 * Mutable, serializable bean for one H5 game listing: ids, name, description, icon, four
 * screenshot links, ordering and recommendation ints, and play width and height. Accessors store
 * and return the fields unchanged, so unset ints read 0 and unset Strings read null.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;

public class H5GameEntity implements Serializable {

    /**
     * app_id is an int while id is a String. Both are kept side by side, and neither is derived
     * from the other.
     */
    private int app_id;
    /**
     * The four game_screen fields are declared in the order 04, 01, 03, 02. Each has its own
     * getter and setter, so declaration order has no effect on which value a caller reads.
     */
    private String game_screen_04;
    private String game_screen_01;
    /**
     * play_height and play_width are plain ints with no unit or range check, so a negative value
     * is stored as given.
     */
    private int play_height;
    private String game_name;
    private int is_recommend;
    private String game_desc;
    private String ico;
    /**
     * app_sort and is_recommend are stored as plain ints. This class neither sorts by app_sort nor
     * limits is_recommend to particular values.
     */
    private int app_sort;
    private String id;
    private int play_width;
    /**
     * suit_window is an int like the other flags and defaults to 0.
     */
    private int suit_window;
    private String game_screen_03;
    private String game_screen_02;

    public int getApp_id() {
        return app_id;
    }

    public String getGame_screen_04() {
        return game_screen_04;
    }

    public String getGame_screen_01() {
        return game_screen_01;
    }

    public int getPlay_height() {
        return play_height;
    }

    public String getGame_name() {
        return game_name;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public String getGame_desc() {
        return game_desc;
    }

    public String getIco() {
        return ico;
    }

    public int getApp_sort() {
        return app_sort;
    }

    public String getId() {
        return id;
    }

    public int getPlay_width() {
        return play_width;
    }

    public int getSuit_window() {
        return suit_window;
    }

    public String getGame_screen_03() {
        return game_screen_03;
    }

    public String getGame_screen_02() {
        return game_screen_02;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public void setGame_screen_04(String game_screen_04) {
        this.game_screen_04 = game_screen_04;
    }

    public void setGame_screen_01(String game_screen_01) {
        this.game_screen_01 = game_screen_01;
    }

    public void setPlay_height(int play_height) {
        this.play_height = play_height;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setGame_desc(String game_desc) {
        this.game_desc = game_desc;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public void setApp_sort(int app_sort) {
        this.app_sort = app_sort;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlay_width(int play_width) {
        this.play_width = play_width;
    }

    public void setSuit_window(int suit_window) {
        this.suit_window = suit_window;
    }

    public void setGame_screen_03(String game_screen_03) {
        this.game_screen_03 = game_screen_03;
    }

    public void setGame_screen_02(String game_screen_02) {
        this.game_screen_02 = game_screen_02;
    }
}
