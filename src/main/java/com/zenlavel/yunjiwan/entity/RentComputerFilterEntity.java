/*
 * Private fields with getters and setters. choice is a local selection flag, false for each new
 * object, and setChoice marks the chosen spec.
 */
package com.zenlavel.yunjiwan.entity;

/**
 * 一种起租规格（时租、日租、月租）：筛选里按 type 选，下单时带着它的单价（price，每个 unit）选。
 */
public class RentComputerFilterEntity {

    /**
     * type is an int; this class does not restrict its range.
     */
    private int type;
    private String name;
    private String unit;
    /**
     * price is a String for one unit; for example, price "5" with unit "小时" reads as 5 per 小时.
     */
    private String price;
    private boolean choice;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
