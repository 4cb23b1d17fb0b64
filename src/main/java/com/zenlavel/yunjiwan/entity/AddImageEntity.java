package com.zenlavel.yunjiwan.entity;

/**
 * One slot of an image grid: the uploaded image's url, or "" for the slot that adds an image.
 */
public class AddImageEntity {
    private String url;

    public AddImageEntity(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
