/*
 * The constructor sets a section title and id; both fields are public and can still be changed
 * after construction.
 */
package com.zenlavel.yunjiwan.entity;

/**
 * 首页一个分组的标题行：标题和分组 id（语音开黑分组是 -100）
 */
public class HomeItemEntity {

    public String title;
    public int id;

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
