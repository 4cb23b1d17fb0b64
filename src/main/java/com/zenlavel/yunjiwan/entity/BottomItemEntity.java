/*
 * Pairs an int id with a name and an optional isLh string; unlike the other entities here, it does
 * not implement Serializable.
 */
package com.zenlavel.yunjiwan.entity;

public class BottomItemEntity {

    private int id;
    private String name;
    private String isLh;

    /**
     * Leaves isLh null; with no no-argument constructor, every instance starts with an id and a
     * name.
     */
    public BottomItemEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public BottomItemEntity(int id, String name, String isLh) {
        this.id = id;
        this.name = name;
        this.isLh = isLh;
    }

    public int getId() {
        return id;
    }

    public String getIsLh() {
        return isLh;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsLh(String isLh) {
        this.isLh = isLh;
    }

    public void setName(String name) {
        this.name = name;
    }
}
