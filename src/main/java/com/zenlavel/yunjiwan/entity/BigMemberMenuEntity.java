/*
 * Holds one package's id, name, price and type, plus isChoice, a flag that setChoice flips to mark
 * the picked package.
 */
package com.zenlavel.yunjiwan.entity;

/**
 * 大会员套餐：type 0 永久，1 年卡，2 月卡
 */
public class BigMemberMenuEntity {

    public int id;
    public String name;
    /**
     * price is a double, so an amount such as 9.9 is stored as binary floating point.
     */
    public double price;
    public int type;
    public boolean isChoice;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }
}
