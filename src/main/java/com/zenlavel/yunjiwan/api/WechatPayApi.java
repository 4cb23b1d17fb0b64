/*
 * Holds a type, buy id, platform, subject and total amount for a WeChat pay request. Every setter
 * returns the instance for chaining.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

public class WechatPayApi implements IRequestApi {

    private int type;
    private int buy_id;
    private String platform;
    private String subject;
    /**
     * The amount is a double, whereas WechatCloudCoinPayApi keeps its price as an int.
     */
    private double total_amount;

    @Override
    public String getApi() {
        // Unlike the other paths in this package, this one begins with a slash.
        return "/yjwRecharge/MobilePay/MwxPay";
    }

    public WechatPayApi setBuy_id(int buy_id) {
        this.buy_id = buy_id;
        return this;
    }

    public WechatPayApi setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public WechatPayApi setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public WechatPayApi setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
        return this;
    }

    public WechatPayApi setType(int type) {
        this.type = type;
        return this;
    }
}
