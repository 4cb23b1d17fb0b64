/*
 * One selectable game: three response fields with getters, plus isChoice, a local selection flag
 * that setChoice changes.
 */
package com.zenlavel.yunjiwan.entity;

/**
 * 大会员可选的游戏
 */
public class BigMemberEntity {

    public long product_id;
    public String game_name;
    public String list_img;
    /**
     * isChoice is false for each new object until setChoice(true) is called.
     */
    public boolean isChoice;

    public long getProduct_id() {
        return product_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getList_img() {
        return list_img;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }
}
