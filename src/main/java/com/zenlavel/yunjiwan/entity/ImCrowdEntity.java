/*
 * Holds one group record: numeric id and user_id, a text group_id, name, nickname, introduction,
 * notification, two picture addresses, a time string, a numeric live_type and a text group_type.
 * Every field is private and reached only through its getter and setter pair, with no validation.
 * Any combination of values, nulls included, can therefore be stored.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so Java derives one from the class
 * shape. Adding, removing or renaming a field stops objects written before the change from being
 * read back.
 */
public  class ImCrowdEntity implements Serializable {

    private int id;
    private int user_id;
    private String group_id;
    private String group_name;
    private String nickname;
    private String introduction;
    private String notification;
    /**
     * faceurl and figureurl are two separate picture addresses with nothing linking them; either
     * can be null while the other is set.
     */
    private String faceurl;
    private String figureurl;
    /**
     * Stored as raw text and never parsed here, so any date handling happens in the caller.
     */
    private String addtime;
    private int live_type;
    private String group_type;

    public String getAddtime() {
        return addtime;
    }

    public String getFaceurl() {
        return faceurl;
    }

    public String getFigureurl() {
        return figureurl;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_type() {
        return group_type;
    }

    public int getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getLive_type() {
        return live_type;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNotification() {
        return notification;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setFaceurl(String faceurl) {
        this.faceurl = faceurl;
    }

    public void setFigureurl(String figureurl) {
        this.figureurl = figureurl;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLive_type(int live_type) {
        this.live_type = live_type;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
