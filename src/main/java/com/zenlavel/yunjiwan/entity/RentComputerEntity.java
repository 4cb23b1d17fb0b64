/*
 * Private fields with plain getters and setters; price and unit are separate Strings, and nothing
 * here joins or parses them.
 */
package com.zenlavel.yunjiwan.entity;

/**
 * 可租电脑列表的一项：price 是它的起租价（筛选了规格时是那种规格的价格），unit 是价格的时长单位。
 */
public class RentComputerEntity {

    /**
     * id is a long, like the ids of RentGoodsEntity and RentComputerWantEntity.
     */
    private long id;
    private String title;
    /**
     * price is text, so it is not compared or summed as a number here.
     */
    private String price;
    private String unit;
    private String nickname;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
