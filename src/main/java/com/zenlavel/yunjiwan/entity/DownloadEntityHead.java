/*
 * Holds a type, a count and a start flag for one download header entry. The two-argument
 * constructor leaves isStart false, while the three-argument one sets it.
 */
package com.zenlavel.yunjiwan.entity;

public class DownloadEntityHead {
    private int type;
    private int num;
    /**
     * The accessors are named getIsStart and setIsStart, so bean introspection sees a property
     * named isStart.
     */
    private boolean isStart;

    public DownloadEntityHead(int type, int num) {
        this.type = type;
        this.num = num;
    }

    public DownloadEntityHead(int type, int num, boolean isStart) {
        this.type = type;
        this.num = num;
        this.isStart = isStart;
    }

    // 获取 type
    public int getType() {return type;}

    // 获取 num
    public int getNum() {return num;}

    // 获取 isStart
    public boolean getIsStart() {return isStart;}

    // 设置 type
    public void setType(int type) {this.type = type;}

    // 设置 num
    public void setNum(int num) {this.num = num;}

    // 设置 isStart
    public void setIsStart(boolean isStart) {this.isStart = isStart;}
}
