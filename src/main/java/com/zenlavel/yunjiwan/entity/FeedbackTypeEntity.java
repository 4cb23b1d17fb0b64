/*
 * Private id and title with getters and setters, plus the isChoice flag, whose accessors are named
 * isIsChoice and setIsChoice.
 */
package com.zenlavel.yunjiwan.entity;

/**
 * 反馈问题类型。isChoice 只在本地记录用户选中的那一项。
 */
public class FeedbackTypeEntity {

    private int id;
    private String title;
    /**
     * isChoice is false for each new object, so nothing is picked until setIsChoice(true) is
     * called.
     */
    private boolean isChoice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isIsChoice() {
        return isChoice;
    }

    public void setIsChoice(boolean isChoice) {
        this.isChoice = isChoice;
    }
}
