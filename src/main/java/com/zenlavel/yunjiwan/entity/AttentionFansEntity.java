/*
 * Holds one user row: ids, nickname, avatar URL, sex, status, an add time, follower and following
 * counts, and a local isAttention flag. Every field passes through a plain getter and setter
 * without checks, and the class is Serializable for Java serialization.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;

public class AttentionFansEntity implements Serializable {
    private String addtime;
    private int fans; //粉丝数
    private int follow; //关注数
    private String figureurl;
    private int from_id;
    private int group_id;
    /**
     * sex and status are plain ints defaulting to 0; no mapping of their values exists in this
     * class.
     */
    private int sex;
    private int id;
    /**
     * isGZ is a String, unlike the boolean isAttention; the two are separate fields, and neither
     * setter updates the other.
     */
    private String isGZ;
    private String nickname;
    private int status;
    private int user_id;
    /**
     * Starts as true, so an instance whose setAttention is never called reports true from
     * isAttention().
     */
    private boolean isAttention = true; //是否关注

    public String getAddtime() {
        return addtime;
    }

    public int getFans() {
        return fans;
    }

    public String getFigureurl() {
        return figureurl;
    }

    public int getFollow() {
        return follow;
    }

    public int getFrom_id() {
        return from_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public int getId() {
        return id;
    }

    public String getIsGZ() {
        return isGZ;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public int getUser_id() {
        return user_id;
    }

    /**
     * The boolean accessors follow the bean form: isAttention() reads and setAttention(boolean)
     * writes this same field.
     */
    public boolean isAttention() {
        return isAttention;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setFigureurl(String figureurl) {
        this.figureurl = figureurl;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setFrom_id(int from_id) {
        this.from_id = from_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsGZ(String isGZ) {
        this.isGZ = isGZ;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
