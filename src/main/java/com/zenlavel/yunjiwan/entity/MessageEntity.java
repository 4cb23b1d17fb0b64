package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;

/**
 * 消息通知列表的一行: one notice type with its latest notice and the unread count (the badge).
 */
public class MessageEntity implements Serializable {
    private String type;
    private String title;
    private String content;
    private String addtime;
    private int num; //未读数

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
