/*
 * Holds one entry of four ints, id, number, give and total_price, plus a selected flag.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;

public class MemberBuyEntityCloudCoinList implements Serializable{
    private int id;
    private int number;
    private int give;
    /**
     * A plain int, so a value never set reads as 0 and cannot be told from a real zero. Nothing
     * here derives it from number or give.
     */
    private int total_price;


    public int getGive() {
        return give;
    }

    public int getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public int getTotal_price() {
        return total_price;
    }

    public void setGive(int give) {
        this.give = give;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    /**
     * Defaults to false; setChoice changes only this object.
     */
    private boolean isChoice;//是否被选中

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

}
