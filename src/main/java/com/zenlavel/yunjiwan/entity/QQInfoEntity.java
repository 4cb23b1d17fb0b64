/*
 * Holds a user profile as flat fields. These are a numeric ret, a text msg, a nickname, gender in
 * two forms, province, city, year and constellation. There are also six picture addresses, a
 * figureurl_type and several vip and level values. Every field has a plain getter and setter with
 * no checks. Unlike most entities here, the class is not Serializable, so standard Java
 * serialization cannot write it out.
 */
package com.zenlavel.yunjiwan.entity;

/**
 * QQ
 */

public class QQInfoEntity {

    /**
     * An int that defaults to 0, so an object whose ret was never set reads the same as one set to
     * 0.
     */
    private int ret;
    private String msg;
    private String nickname;
    /**
     * gender is text and gender_type an int. The two are set separately, and nothing keeps them
     * consistent.
     */
    private String gender;
    private int gender_type;
    private String province;
    private String city;
    /**
     * year is a String, so any arithmetic needs an explicit parse such as Integer.parseInt. That
     * throws NumberFormatException on non-numeric text and on null.
     */
    private String year;
    private String constellation;
    /**
     * The six figureurl fields are independent addresses. Any of them may be null while others are
     * set, so a caller choosing one needs a fallback.
     */
    private String figureurl;
    private String figureurl_1;
    private String figureurl_2;
    private String figureurl_qq_1;
    private String figureurl_qq_2;
    private String figureurl_qq;
    private String figureurl_type;
    /**
     * is_yellow_vip, vip, yellow_vip_level, level and is_yellow_year_vip are Strings, not booleans
     * or ints. Calling equals on a literal rather than on the field avoids a NullPointerException
     * when the field is null.
     */
    private String is_yellow_vip;
    private String vip;
    private String yellow_vip_level;
    private String level;
    private String is_yellow_year_vip;
    /**
     * The only int among the is_ fields; the others are text, so the same kind of test is written
     * differently for each.
     */
    private int is_lost;

    public String getCity() {
        return city;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getFigureurl() {
        return figureurl;
    }

    public String getFigureurl_1() {
        return figureurl_1;
    }

    public String getFigureurl_2() {
        return figureurl_2;
    }

    public String getFigureurl_qq() {
        return figureurl_qq;
    }

    public String getFigureurl_qq_1() {
        return figureurl_qq_1;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }

    public String getFigureurl_type() {
        return figureurl_type;
    }

    public String getGender() {
        return gender;
    }

    public int getGender_type() {
        return gender_type;
    }

    public int getIs_lost() {
        return is_lost;
    }

    public String getIs_yellow_vip() {
        return is_yellow_vip;
    }

    public String getIs_yellow_year_vip() {
        return is_yellow_year_vip;
    }

    public String getLevel() {
        return level;
    }

    public String getMsg() {
        return msg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProvince() {
        return province;
    }

    public int getRet() {
        return ret;
    }

    public String getVip() {
        return vip;
    }

    public String getYear() {
        return year;
    }

    public String getYellow_vip_level() {
        return yellow_vip_level;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setFigureurl(String figureurl) {
        this.figureurl = figureurl;
    }

    public void setFigureurl_1(String figureurl_1) {
        this.figureurl_1 = figureurl_1;
    }

    public void setFigureurl_2(String figureurl_2) {
        this.figureurl_2 = figureurl_2;
    }

    public void setFigureurl_qq(String figureurl_qq) {
        this.figureurl_qq = figureurl_qq;
    }

    public void setFigureurl_qq_1(String figureurl_qq_1) {
        this.figureurl_qq_1 = figureurl_qq_1;
    }

    public void setFigureurl_qq_2(String figureurl_qq_2) {
        this.figureurl_qq_2 = figureurl_qq_2;
    }

    public void setFigureurl_type(String figureurl_type) {
        this.figureurl_type = figureurl_type;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGender_type(int gender_type) {
        this.gender_type = gender_type;
    }

    public void setIs_lost(int is_lost) {
        this.is_lost = is_lost;
    }

    public void setIs_yellow_vip(String is_yellow_vip) {
        this.is_yellow_vip = is_yellow_vip;
    }

    public void setIs_yellow_year_vip(String is_yellow_year_vip) {
        this.is_yellow_year_vip = is_yellow_year_vip;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setYellow_vip_level(String yellow_vip_level) {
        this.yellow_vip_level = yellow_vip_level;
    }
}
