/*
 * Holds one report type that the user can pick from a list: id and name describe the type, and
 * choice is a plain flag that defaults to false until setChoice is called.
 */
package com.zenlavel.yunjiwan.entity;

/**
 * 举报类型。choice 只在本地记录用户选中的那一项。
 */
public class ReportTypeEntity {

    private int id;
    private String name;
    private boolean choice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
