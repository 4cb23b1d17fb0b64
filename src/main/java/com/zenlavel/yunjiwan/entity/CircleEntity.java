/*
 * Private fields, each with a plain getter and setter. No method derives, checks or copies a
 * value, so getFiles_path returns the same list object it was given, and changes to that list show
 * here.
 */
package com.zenlavel.yunjiwan.entity;

import java.util.List;

/**
 * One post in a game circle's list and in "my posts": its author, text, images (or video) and
 * counters.
 */
public class CircleEntity {
    /**
     * id is an int, while the two counters below are long.
     */
    private int id;
    private String title;
    private String content;
    /**
     * files_path stays null until it is set, so an empty post and an unset list are different
     * states.
     */
    private List<String> files_path;
    private String nickname;
    private String figureurl;
    /**
     * timeStr is a String; this class neither parses nor formats it.
     */
    private String timeStr;
    /**
     * like_num and comment_num are long, so large counts fit without int overflow.
     */
    private long like_num;
    private long comment_num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getFiles_path() {
        return files_path;
    }

    public void setFiles_path(List<String> files_path) {
        this.files_path = files_path;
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

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public long getLike_num() {
        return like_num;
    }

    public void setLike_num(long like_num) {
        this.like_num = like_num;
    }

    public long getComment_num() {
        return comment_num;
    }

    public void setComment_num(long comment_num) {
        this.comment_num = comment_num;
    }
}
