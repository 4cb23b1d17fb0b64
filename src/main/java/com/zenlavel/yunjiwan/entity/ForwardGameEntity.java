/*
 * Mutable, serializable bean for one game entry: numeric ids and counters, string links, size and
 * version text, and a local isChoice flag. Getters return exactly what the setters stored, so
 * unset int fields read 0, Strings read null and isChoice reads false.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;

public class ForwardGameEntity implements Serializable {

    /**
     * game_vendor and game_id are ints here, but game_size and game_version stay Strings, so any
     * numeric comparison of those two needs parsing by the caller.
     */
    private int game_vendor;
    private int game_id;
    private String apk_url;
    private String game_name;
    /**
     * No values for img_status are defined in this class, and it reads 0 until setImg_status is
     * called.
     */
    private int img_status;
    private String game_size;
    private int think_count;
    private String download_pc;
    private String game_version;
    private String url_addr;
    private String download_url;
    private String package_name;
    private String game_type;
    /**
     * appId is a String here while H5GameDetailEntity declares appId as an int. Copying between
     * the two needs an explicit conversion such as Integer.parseInt, which throws on non-numeric
     * text.
     */
    private String appId;

    /**
     * isChoice has no getter named getIsChoice. Its accessors isChoice and setChoice expose it to
     * bean tools as a property named choice.
     */
    private boolean isChoice;

    public int getGame_vendor() {
        return game_vendor;
    }

    public int getGame_id() {
        return game_id;
    }

    public String getApk_url() {
        return apk_url;
    }

    public String getGame_name() {
        return game_name;
    }

    public int getImg_status() {
        return img_status;
    }

    public String getGame_size() {
        return game_size;
    }

    public int getThink_count() {
        return think_count;
    }

    public String getDownload_pc() {
        return download_pc;
    }

    public String getGame_version() {
        return game_version;
    }

    public String getUrl_addr() {
        return url_addr;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getPackage_name() {
        return package_name;
    }

    public boolean isChoice() {
        return isChoice;
    }


    public void setGame_vendor(int game_vendor) {
        this.game_vendor = game_vendor;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setImg_status(int img_status) {
        this.img_status = img_status;
    }

    public void setGame_size(String game_size) {
        this.game_size = game_size;
    }

    public void setThink_count(int think_count) {
        this.think_count = think_count;
    }

    public void setDownload_pc(String download_pc) {
        this.download_pc = download_pc;
    }

    public void setGame_version(String game_version) {
        this.game_version = game_version;
    }

    public void setUrl_addr(String url_addr) {
        this.url_addr = url_addr;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
