/*
 * Holds one purchasable entry: id, title, term, price, yprice, give, cloud_coin and Ntime, plus a
 * selected flag. All fields are primitive ints except title, Ntime and the flag.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;

public class MemberCloudCoinBuyEntity implements Serializable {

    private int id;
    private String title;
    private int term;
    private int price;
    /**
     * price and yprice are separate ints; nothing here derives one from the other or from give.
     */
    private int yprice;
    private int give;
    /**
     * Only Ntime is a boxed Integer, so it can be null while the int fields read 0. getNtime
     * returns that possibly null value, and assigning it to an int throws NullPointerException.
     */
    private Integer Ntime;
    private int cloud_coin;


    public int getCloud_coin() {
        return cloud_coin;
    }

    public int getGive() {
        return give;
    }

    public int getId() {
        return id;
    }

    public Integer getNtime() {
        return Ntime;
    }

    public int getPrice() {
        return price;
    }

    public int getTerm() {
        return term;
    }

    public String getTitle() {
        return title;
    }

    public int getYprice() {
        return yprice;
    }

    public void setCloud_coin(int cloud_coin) {
        this.cloud_coin = cloud_coin;
    }

    public void setGive(int give) {
        this.give = give;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNtime(Integer Ntime) {
        this.Ntime = Ntime;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setYprice(int yprice) {
        this.yprice = yprice;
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
