/*
 * Builds an Alipay order request: getApi gives a fixed recharge path, and the five fields hold the
 * order details, filled through chained setters that each return this so the whole request fits in
 * one expression.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * 支付宝下单（会员、时长包、云币充值）：服务器返回签好的订单串 data.sign
 */
public class AliPayApi implements IRequestApi {

    private int type;
    private int buy_id;
    private String platform;
    private String subject;
    /**
     * total_amount keeps whatever value the caller passes; nothing here checks or rounds it.
     */
    private double total_amount;

    @Override
    public String getApi() {
        return "/yjwRecharge/MobilePay/MaliPay";
    }

    public AliPayApi setType(int type) {
        this.type = type;
        return this;
    }

    public AliPayApi setBuy_id(int buy_id) {
        this.buy_id = buy_id;
        return this;
    }

    public AliPayApi setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public AliPayApi setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public AliPayApi setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
        return this;
    }
}
