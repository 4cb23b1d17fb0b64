/*
 * Pairs a title and an int id with a TitleBarFragment instance, set through the three-argument
 * constructor or through setters.
 */
package com.zenlavel.yunjiwan.entity;

import com.zenlavel.yunjiwan.base.TitleBarFragment;

import java.io.Serializable;

public class CloudGameItemEntity implements Serializable {

    private String title;
    private int id;
    private TitleBarFragment fragment;

    /**
     * Leaves title and fragment null and id 0 until the setters fill them.
     */
    public CloudGameItemEntity() {
    }

    public CloudGameItemEntity(String title, int id, TitleBarFragment fragment) {
        this.title = title;
        this.id = id;
        this.fragment = fragment;
    }

    public TitleBarFragment getFragment() {
        return fragment;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setFragment(TitleBarFragment fragment) {
        this.fragment = fragment;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
