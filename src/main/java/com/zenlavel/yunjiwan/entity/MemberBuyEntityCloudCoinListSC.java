/*
 * Holds one entry of boxed Integer values (id, term, price, give and Ntime), a title and a
 * primitive selected flag.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;

public class MemberBuyEntityCloudCoinListSC implements Serializable {

    /**
     * Every Integer field is null until set. Auto-unboxing a null one, as in int p = getPrice(),
     * throws NullPointerException.
     */
    private Integer id;
    private Integer term;
    private Integer price;
    private Integer give;
    /**
     * The field name starts with a capital N, and getNtime and setNtime follow it. Anything that
     * matches by field name must use Ntime exactly.
     */
    private Integer Ntime;
    private String title;

    public Integer getGive() {
        return give;
    }

    public Integer getId() {
        return id;
    }

    public Integer getNtime() {
        return Ntime;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getTerm() {
        return term;
    }

    public String getTitle() {
        return title;
    }

    public void setGive(Integer give) {
        this.give = give;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNtime(Integer Ntime) {
        this.Ntime = Ntime;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setTerm(Integer term) {
        this.term = term;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Primitive, unlike the Integer fields above, so it reads false rather than null when never
     * set.
     */
    private boolean isChoice;//是否被选中

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }
}
