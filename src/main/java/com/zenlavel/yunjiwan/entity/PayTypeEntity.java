/*
 * Describes one payment option: an int drawable, a name, an int payType code and a selected flag,
 * all four required by its only constructor. It has the same fields and constructor as
 * PayTypeCloudCoinEntity, yet the two are distinct types.
 */
package com.zenlavel.yunjiwan.entity;

public class PayTypeEntity {

    private int drawable;

    private String name;

    private int payType;//返回的code

    /**
     * Changed only by setChoice after construction; selecting one option does not clear any other.
     */
    private boolean isChoice;

    public PayTypeEntity(int drawable, String name, int payType, boolean isChoice) {
        this.drawable = drawable;
        this.name = name;
        this.payType = payType;
        this.isChoice = isChoice;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getName() {
        return name;
    }

    public int getPayType() {
        return payType;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
