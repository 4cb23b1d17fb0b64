/*
 * Four private fields with getters and setters. price_text is one preformatted String, so this
 * class holds no per-spec prices to compute with.
 */
package com.zenlavel.yunjiwan.entity;

/**
 * 我出租的电脑：标题、各规格价格的说明（如 "5元/小时 100元/天"）和发布时间。
 */
public class RentComputerWantEntity {

    private long id;
    private String title;
    private String price_text;
    /**
     * create_time is a String; nothing here parses it into a time.
     */
    private String create_time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice_text() {
        return price_text;
    }

    public void setPrice_text(String price_text) {
        this.price_text = price_text;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
