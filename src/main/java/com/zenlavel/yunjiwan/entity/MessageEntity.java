/*
 * One class serves two lists. Notice rows use type, title, content, addtime and num, while room
 * lines use msgType, headerUrl, sendName, sendId, receiveName, giftUrl and content. The two
 * constructors set only the fields of a room text line or a gift line and leave the rest null or
 * 0; the no-arg constructor leaves every field unset, to be filled through setters.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;

/**
 * 消息通知列表的一行: one notice type with its latest notice and the unread count (the badge).
 * Also one line of a voice room's message list: msgType 1/11 text, 2 gift, 3 mic invitation,
 * 4 mic request, with its sender, receiver and gift image.
 */
public class MessageEntity implements Serializable {
    private String type;
    private String title;
    private String content;
    private String addtime;
    private int num; //未读数
    /**
     * msgType is 0 for objects built with the no-arg constructor, and 0 is none of the room line
     * codes.
     */
    private int msgType;
    private String headerUrl;
    private String sendName;
    /**
     * sendId has no constructor argument and is set only through setSendId.
     */
    private String sendId;
    private String receiveName;
    private String giftUrl;

    public MessageEntity() {
    }

    /** A text line of a room. */
    public MessageEntity(int msgType, String headerUrl, String sendName, String content) {
        // A text line leaves receiveName and giftUrl null; sendId also stays null, because neither
        // constructor sets it.
        this.msgType = msgType;
        this.headerUrl = headerUrl;
        this.sendName = sendName;
        this.content = content;
    }

    /** A gift line of a room. */
    public MessageEntity(int msgType, String headerUrl, String sendName, String receiveName, String giftUrl) {
        // The gift constructor takes no content, so content stays null on gift lines.
        this.msgType = msgType;
        this.headerUrl = headerUrl;
        this.sendName = sendName;
        this.receiveName = receiveName;
        this.giftUrl = giftUrl;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    /**
     * giftUrl has a getter but no setter, so only the gift constructor can set it.
     */
    public String getGiftUrl() {
        return giftUrl;
    }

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
