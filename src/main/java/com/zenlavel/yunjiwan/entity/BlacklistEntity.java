/*
 * Holds one blacklist entry: an entry id, two user ids, a time string, autograph text, an avatar
 * and a nickname. All of them pass through plain getters and setters with no checks. It is
 * Serializable, so it can move through Java serialization.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;

public class BlacklistEntity implements Serializable {

    private String addtime;
    private String autograph;
    private String figureurl; //头像
    /**
     * from_id and user_id are two distinct int ids; nothing here ties either one to id, and all
     * three default to 0.
     */
    private int from_id;
    private int id;
    private String nickname; //用户昵称
    private int user_id;

    public String getAddtime() {
        return addtime;
    }

    public String getAutograph() {
        return autograph;
    }

    public String getFigureurl() {
        return figureurl;
    }

    public int getFrom_id() {
        return from_id;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public void setFigureurl(String figureurl) {
        this.figureurl = figureurl;
    }

    public void setFrom_id(int from_id) {
        this.from_id = from_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
