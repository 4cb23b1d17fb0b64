/*
 * Both constructors end in the five-argument one; the four-argument form sets queuedTime to 0
 * seconds.
 */
package com.zenlavel.yunjiwan.entity;

/**
 * 排队弹窗（app.ui.dialog.QueueDialog）显示的内容：游戏名、图标、当前排位、已排队时长（秒）、
 * 是否已轮到（可进入）。
 */
public class QueueGameEntity {

    public String name;
    public String iconUrl;
    public int queuedTime;
    public int currentPos;
    public boolean canEnter;

    /**
     * Delegates with queuedTime 0. For example, new QueueGameEntity("A", url, 3, false) is an
     * entry at position 3 that is not yet ready and has 0 seconds queued.
     */
    public QueueGameEntity(String name, String iconUrl, int currentPos, boolean canEnter) {
        this(name, iconUrl, 0, currentPos, canEnter);
    }

    public QueueGameEntity(String name, String iconUrl, int queuedTime, int currentPos, boolean canEnter) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.queuedTime = queuedTime;
        this.currentPos = currentPos;
        this.canEnter = canEnter;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * getqueuedTime keeps its lowercase q, so callers must use that exact name.
     */
    public int getqueuedTime() {
        return queuedTime;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public boolean isCanEnter() {
        return canEnter;
    }
}
