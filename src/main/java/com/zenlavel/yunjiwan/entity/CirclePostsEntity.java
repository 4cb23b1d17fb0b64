/*
 * Five private fields with plain getters and setters; no method derives or checks a value.
 */
package com.zenlavel.yunjiwan.entity;

/**
 * One comment under a circle post: who wrote it, when, and its text.
 */
public class CirclePostsEntity {
    private int id;
    private String nickname;
    private String figureurl;
    private String content;
    /**
     * timeStr is kept as text; nothing here parses it into a time, so ordering by it is string
     * ordering.
     */
    private String timeStr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFigureurl() {
        return figureurl;
    }

    public void setFigureurl(String figureurl) {
        this.figureurl = figureurl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
}
