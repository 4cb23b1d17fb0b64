/*
 * Holds one purchasable entry: id, title, term text, two double amounts (total and y_total), an
 * int discount, a description, an int special and a selected flag. All access goes through getters
 * and setters that do no checking.
 */
package com.zenlavel.yunjiwan.entity;

import java.io.Serializable;

public class MemberBuyEntity implements Serializable {

    private int id;
    private String title;
    private String term;
    /**
     * total and y_total are doubles, so arithmetic on them can show binary rounding; for example,
     * 0.1 + 0.2 gives 0.30000000000000004. Round or format before displaying or comparing them.
     */
    private double total;
    private double y_total;
    private int discount;
    private String describe;
    private int special;

    public int getDiscount() {
        return discount;
    }

    public String getDescribe() {
        return describe;
    }

    public int getId() {
        return id;
    }

    public int getSpecial() {
        return special;
    }

    public String getTerm() {
        return term;
    }

    public String getTitle() {
        return title;
    }

    public double getTotal() {
        return total;
    }

    public double getY_total() {
        return y_total;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSpecial(int special) {
        this.special = special;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setY_total(double y_total) {
        this.y_total = y_total;
    }

    /**
     * Declared after the accessors but otherwise an ordinary field: it defaults to false and is
     * serialized with the rest, since it is not transient.
     */
    private boolean isChoice;//是否被选中

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

}
