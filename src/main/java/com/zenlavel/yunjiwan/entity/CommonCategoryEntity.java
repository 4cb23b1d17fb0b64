package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;

/**
 * One tab of a category list: the id sent to the server (e.g. as menu_id) and the tab's title.
 */
public class CommonCategoryEntity implements Serializable {
    private int id;
    private String name;

    public CommonCategoryEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
