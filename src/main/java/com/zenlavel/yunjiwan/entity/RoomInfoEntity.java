/*
 * An immutable snapshot of a voice room and its host, fixed once by the constructor. Being
 * Serializable, it can travel inside an event or extra and be rebuilt unchanged on the receiving
 * side.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;

/**
 * 正在进行的语音房间：房间名、房间号、房主 id、房主昵称和头像。
 * 离开房间页时随 Together 事件交给首页，首页用它显示悬浮窗、点悬浮窗回到房间。
 */
public class RoomInfoEntity implements Serializable {
    private final String roomName;
    private final String roomId;
    private final String anchorId;
    private final String anchorName;
    private final String anchorUrl;

    /**
     * The five arguments are all Strings, in the order roomName, roomId, anchorId, anchorName,
     * anchorUrl, so a swapped pair still compiles and only shows up as wrong data on screen.
     */
    public RoomInfoEntity(String roomName, String roomId, String anchorId, String anchorName, String anchorUrl) {
        this.roomName = roomName;
        this.roomId = roomId;
        this.anchorId = anchorId;
        this.anchorName = anchorName;
        this.anchorUrl = anchorUrl;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorUrl() {
        return anchorUrl;
    }
}
