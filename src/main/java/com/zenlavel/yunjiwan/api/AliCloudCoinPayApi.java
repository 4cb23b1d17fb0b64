/*
 * Describes the Alipay coin-package purchase call: getApi() gives its endpoint path, and the
 * chainable setters store the package id and platform.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * 支付宝购买钻石（云币）套餐：服务器返回的 data 就是订单串
 */
public class AliCloudCoinPayApi implements IRequestApi {

    private int buy_id;
    private String platform;

    @Override
    public String getApi() {
        return "yunan/MobileCloud/Alipay";
    }

    public AliCloudCoinPayApi setBuy_id(int buy_id) {
        this.buy_id = buy_id;
        return this;
    }

    public AliCloudCoinPayApi setPlatform(String platform) {
        this.platform = platform;
        return this;
    }
}
