package com.zenlavel.yunjiwan.entity;

/**
 * 首页列表里一个分区的标题行：标题和分区 id（语音开黑分区为 -100）。
 */
public class HomeItemEntity {
    private final String title;
    private final int id;

    public HomeItemEntity(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
}
