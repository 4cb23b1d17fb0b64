/*
 * Mutable, serializable bean for the detail of one game: identifiers, type and size text, download
 * links, a double score, media fields, a list of image address strings and a list of GiftBean
 * records. Each accessor stores or returns its field unchanged with no checks, so a game without
 * gifts or images reads null lists rather than empty ones unless a caller sets them. Serializing
 * an instance also writes both lists, which requires their runtime types to be serializable, and
 * GiftBean implements Serializable for that.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;
import java.util.List;

public class H5GameDetailEntity implements Serializable {

    private int game_id;
    private String game_name;
    private int game_vendor;
    /**
     * ydw_id is a String kept alongside the int game_id. The two are independent fields, and
     * nothing here relates them.
     */
    private String ydw_id;
    private String package_name;
    /**
     * appId is an int here but a String in ForwardGameEntity, so moving the value across needs a
     * conversion such as String.valueOf.
     */
    private int appId;


    private String game_type;
    private String game_tag;
    /**
     * game_size, game_version and the other descriptive values stay Strings, and score is the only
     * floating-point field.
     */
    private String game_size;

    private String download_pc;
    private String download_url;
    private String url_addr;
    private int img_status;
    private String game_version;
    /**
     * score is a double, so a value such as 4.5 is kept exactly, while others like 0.1 are stored
     * as the nearest binary value.
     */
    private double score;
    private String cover;
    private String game_introduce;
    private String game_video;
    /**
     * is_vip is an int, not a boolean. Its values are not defined in this class, and it defaults
     * to 0.
     */
    private int is_vip;
    /**
     * The setter keeps the caller's list reference, so later edits to that list show up through
     * getGame_img_addr.
     */
    private List<String> game_img_addr;
    private List<GiftBean> gift;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getGame_video() {
        return game_video;
    }

    public void setGame_video(String game_video) {
        this.game_video = game_video;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getGame_introduce() {
        return game_introduce;
    }

    public void setGame_introduce(String game_introduce) {
        this.game_introduce = game_introduce;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getDownload_pc() {
        return download_pc;
    }

    public void setDownload_pc(String download_pc) {
        this.download_pc = download_pc;
    }

    public String getGame_version() {
        return game_version;
    }

    public void setGame_version(String game_version) {
        this.game_version = game_version;
    }

    public String getUrl_addr() {
        return url_addr;
    }

    public void setUrl_addr(String url_addr) {
        this.url_addr = url_addr;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public String getGame_size() {
        return game_size;
    }

    public void setGame_size(String game_size) {
        this.game_size = game_size;
    }

    public int getGame_id() {
        return game_id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public int getImg_status() {
        return img_status;
    }

    public void setImg_status(int img_status) {
        this.img_status = img_status;
    }

    public String getGame_tag() {
        return game_tag;
    }

    public void setGame_tag(String game_tag) {
        this.game_tag = game_tag;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getGame_vendor() {
        return game_vendor;
    }

    public void setGame_vendor(int game_vendor) {
        this.game_vendor = game_vendor;
    }

    public String getYdw_id() {
        return ydw_id;
    }

    public void setYdw_id(String ydw_id) {
        this.ydw_id = ydw_id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }


    public List<String> getGame_img_addr() {
        return game_img_addr;
    }

    public void setGame_img_addr(List<String> game_img_addr) {
        this.game_img_addr = game_img_addr;
    }

    public List<GiftBean> getGift() {
        return gift;
    }

    public void setGift(List<GiftBean> gift) {
        this.gift = gift;
    }

    /**
     * One gift entry in the gift list: an int id and total plus name, image link and content
     * strings, each stored as given.
     */
    public static class GiftBean implements Serializable {

        /**
         * gift_total is an int counter that reads 0 until setGift_total is called.
         */
        private int gift_total;
        private String gift_name;
        private int id;
        private String gift_img_url;
        private String gift_content;

        public int getGift_total() {
            return gift_total;
        }

        public void setGift_total(int gift_total) {
            this.gift_total = gift_total;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGift_img_url() {
            return gift_img_url;
        }

        public void setGift_img_url(String gift_img_url) {
            this.gift_img_url = gift_img_url;
        }

        public String getGift_content() {
            return gift_content;
        }

        public void setGift_content(String gift_content) {
            this.gift_content = gift_content;
        }
    }
}
