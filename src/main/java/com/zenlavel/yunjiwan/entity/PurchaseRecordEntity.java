/*
 * Public fields with getters for four of them; order_no has no getter. total is a String, so
 * amounts are not summed or compared here.
 */
package com.zenlavel.yunjiwan.entity;

/**
 * 购买记录（PurchaseRecordsApi 的一条）：买了什么、金额、时间和支付方式
 */
public class PurchaseRecordEntity {

    public String order_no;
    public String buy_type;
    public String total;
    public String create_time;
    public int paytype;//1 微信 2 支付宝 3 云币

    public String getBuy_type() {
        return buy_type;
    }

    public String getTotal() {
        return total;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getPaytype() {
        return paytype;
    }
}
