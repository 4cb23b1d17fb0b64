/*
 * Private fields with plain getters and setters. state holds the numeric status and state_text its
 * text, but no method keeps the two in step, so calling setState alone leaves state_text
 * unchanged.
 */
package com.zenlavel.yunjiwan.entity;

/**
 * 一笔租用订单：state 1 待支付、2 租用中、3 已完成、4 已取消，state_text 是它的文字。
 */
public class RentOrderEntity {

    private String order_no;
    private String title;
    private String spec;
    /**
     * total is a double, unlike the String prices of the rent listing classes, so it can be summed
     * but carries binary rounding.
     */
    private double total;
    private int state;
    private String state_text;
    private String create_time;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getState_text() {
        return state_text;
    }

    public void setState_text(String state_text) {
        this.state_text = state_text;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
