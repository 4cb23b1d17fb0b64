/*
 * Six private fields with plain getters and setters. It implements Serializable, which needs every
 * field to be serializable as well; here all of them are int or String.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;

/**
 * 评论消息: who commented, what and when.
 */
public class MessageCommentEntity implements Serializable {
    private int id;
    /**
     * from_id is a second int id kept beside id; this class never relates the two.
     */
    private int from_id;
    private String nickname;
    private String figureurl;
    private String content;
    /**
     * addtime is a String; nothing here parses it into a time.
     */
    private String addtime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFrom_id() {
        return from_id;
    }

    public void setFrom_id(int from_id) {
        this.from_id = from_id;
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

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
