/*
 * Describes one payment option: an int drawable, a display name, an int payType code and a
 * selected flag. The only constructor takes all four values, so every instance starts with them
 * set. There is no no-argument constructor.
 */
package com.zenlavel.yunjiwan.entity;

public class PayTypeCloudCoinEntity {

    private int drawable;

    private String name;

    private int payType;//返回的code

    /**
     * Set at construction and changed only by setChoice. Making one option exclusive means
     * clearing the other options' flags by hand.
     */
    private boolean isChoice;

    public PayTypeCloudCoinEntity(int drawable, String name, int payType, boolean isChoice) {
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
