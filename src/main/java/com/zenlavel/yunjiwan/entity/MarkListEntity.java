/*
 * Holds four boxed Integer values, id, days, give and mobileGive, each set and read on its own.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;

public class MarkListEntity implements Serializable {

    /**
     * Boxed Integer rather than int, so each field is null until set. Unboxing a null, as in int d
     * = getDays(), throws NullPointerException, so check for null before doing arithmetic.
     */
    private Integer id;
    private Integer days;
    private Integer give;
    private Integer mobileGive;

    public Integer getDays() {
        return days;
    }

    public Integer getGive() {
        return give;
    }

    public Integer getId() {
        return id;
    }

    public Integer getMobileGive() {
        return mobileGive;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public void setGive(Integer give) {
        this.give = give;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMobileGive(Integer mobileGive) {
        this.mobileGive = mobileGive;
    }
}
