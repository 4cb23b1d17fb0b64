/*
 * Pairs an id, a name and an int time with a TitleBarFragment and a selected flag, so one object
 * describes an entry together with the fragment attached to it. The no-argument constructor leaves
 * every field at its default: 0, null or false.
 */
package com.zenlavel.yunjiwan.entity;

import com.zenlavel.yunjiwan.base.TitleBarFragment;

import java.io.Serializable;

public class ImTypeEntity implements Serializable {
    private int id;

    private String name;

    private int time;

    /**
     * Changing this flag affects only this object. Code that wants exactly one entry selected must
     * clear the others itself.
     */
    private boolean isChoice;//是否被选中

    /**
     * Held by reference. setFragment replaces it and does nothing to the old fragment.
     */
    private TitleBarFragment fragment;

    public ImTypeEntity() {
    }

    public ImTypeEntity(int id, String name, int time, boolean isChoice, TitleBarFragment fragment) {
        this.id = id;
        this.name = name;
        this.time = time;
        this.isChoice = isChoice;
        this.fragment = fragment;
    }

    /**
     * Leaves time at 0 and isChoice false, whereas the five-argument constructor sets all five
     * fields.
     */
    public ImTypeEntity(int id, String name, TitleBarFragment fragment) {
        this.id = id;
        this.name = name;
        this.fragment = fragment;
    }

    public TitleBarFragment getFragment() {
        return fragment;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTime() {
        return time;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public void setFragment(TitleBarFragment fragment) {
        this.fragment = fragment;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
