/*
 * Holds one titled section (id, title) with its list of games; each game gives a name, an address,
 * an icon address and a numeric id. It shares its outer shape with HomeDataEntity.ListBean, but
 * the nested GameBean types differ, so values of one cannot be passed as the other.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 主页
 */

public class HomeEntity implements Serializable{

    private int id;
    private String title;
    /**
     * Null until setGame is called. getGame returns the stored list itself, not a copy, so changes
     * made through it show up here.
     */
    private List<GameBean> game;

    public List<GameBean> getGame() {
        return game;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setGame(List<GameBean> game) {
        this.game = game;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class GameBean implements Serializable{

        private String game_name;
        private String url_addr;
        private String game_icon_addr;
        /**
         * The only primitive field in GameBean: it reads 0 when never set, while the three Strings
         * read null.
         */
        private int game_id;

        public String getGame_icon_addr() {
            return game_icon_addr;
        }

        public int getGame_id() {
            return game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getUrl_addr() {
            return url_addr;
        }

        public void setGame_icon_addr(String game_icon_addr) {
            this.game_icon_addr = game_icon_addr;
        }

        public void setGame_id(int game_id) {
            this.game_id = game_id;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public void setUrl_addr(String url_addr) {
            this.url_addr = url_addr;
        }
    }
}
