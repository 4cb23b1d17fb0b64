/*
 * Mutable bean describing one user entry: profile text, int counters and flags, plus isChoice and
 * localOpenType. Every getter returns exactly what its setter stored, with false, 0 or null until
 * set.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;

public class CrowdEntity implements Serializable {

    private String figureurl;
    private String nickname;
    private int sex;
    private int type;
    private int user_id;
    private int is_sm;
    private int follow;
    private int fans;
    /**
     * Because the accessors are isChoice and setChoice, JavaBeans-style introspection sees this as
     * a property named choice, not isChoice.
     */
    private boolean isChoice;
    /**
     * No meaning is assigned to localOpenType in this class, and it stays 0 until setLocalOpenType
     * is called.
     */
    private int localOpenType;

    public String getFigureurl() {
        return figureurl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getFollow() {
        return follow;
    }

    public int getFans() {
        return fans;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setFigureurl(String figureurl) {
        this.figureurl = figureurl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public int getLocalOpenType() {
        return localOpenType;
    }

    public void setLocalOpenType(int localOpenType) {
        this.localOpenType = localOpenType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_sm() {
        return is_sm;
    }

    public void setIs_sm(int is_sm) {
        this.is_sm = is_sm;
    }
}
