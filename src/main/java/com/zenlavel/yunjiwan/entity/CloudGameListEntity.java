/*
 * Holds one cloud game record: ids, name, type labels, vendor, version, package name, size, app
 * and PC download URLs, VIP and image values as ints, a count and a source platform. Every field
 * is set and read through a plain accessor pair, with no derivation or checks. AppListEntity
 * shares the names apk_url, game_size, game_version, img_status, package_name and url_addr.
 * BannerEntity shares game_type1, url_addr and ydw_id.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;

public class CloudGameListEntity implements Serializable {

    private String apk_url; //游戏apk文件路径
    /**
     * appId and game_id are separate int ids, and ydw_id is a separate string id; none is derived
     * from another here.
     */
    private int appId;
    private String download_pc; //pc下载地址
    private String download_url; //app下载地址
    private int game_id; //游戏ID
    private String game_name; //游戏名称
    /**
     * Size is text, so this class does no unit conversion or numeric comparison on it.
     */
    private String game_size; //游戏大小
    private String game_type; //游戏分类
    /**
     * game_type1 is a second type string kept apart from game_type; setting one leaves the other
     * unchanged.
     */
    private String game_type1;
    private int game_vendor; //供应商id
    private String game_version; //Apk版本号
    private int img_status;
    /**
     * is_vip and img_status are ints that default to 0 when unset; this class gives no meaning to
     * their values.
     */
    private int is_vip;
    private String package_name; //游戏apk文件包名
    private String platform; //游戏来源
    /**
     * think_count defaults to 0 and is never incremented anywhere in this class.
     */
    private int think_count;
    private String url_addr;
    private String ydw_id;

    public String getApk_url() {
        return apk_url;
    }

    public int getAppId() {
        return appId;
    }

    public String getDownload_pc() {
        return download_pc;
    }

    public String getDownload_url() {
        return download_url;
    }

    public int getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_size() {
        return game_size;
    }

    public String getGame_type() {
        return game_type;
    }

    public String getGame_type1() {
        return game_type1;
    }

    public int getGame_vendor() {
        return game_vendor;
    }

    public String getGame_version() {
        return game_version;
    }

    public int getImg_status() {
        return img_status;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getPlatform() {
        return platform;
    }

    public int getThink_count() {
        return think_count;
    }

    public String getUrl_addr() {
        return url_addr;
    }

    public String getYdw_id() {
        return ydw_id;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setDownload_pc(String download_pc) {
        this.download_pc = download_pc;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setGame_size(String game_size) {
        this.game_size = game_size;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public void setGame_type1(String game_type1) {
        this.game_type1 = game_type1;
    }

    public void setGame_vendor(int game_vendor) {
        this.game_vendor = game_vendor;
    }

    public void setGame_version(String game_version) {
        this.game_version = game_version;
    }

    public void setImg_status(int img_status) {
        this.img_status = img_status;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setThink_count(int think_count) {
        this.think_count = think_count;
    }

    public void setUrl_addr(String url_addr) {
        this.url_addr = url_addr;
    }

    public void setYdw_id(String ydw_id) {
        this.ydw_id = ydw_id;
    }
}
