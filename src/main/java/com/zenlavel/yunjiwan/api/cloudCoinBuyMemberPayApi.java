/*
 * A request description with a fixed getApi path; its chained setters fill buy_id and platform and
 * return this.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * 用云币开通会员套餐（扣余额，不经支付 SDK）
 */
public class cloudCoinBuyMemberPayApi implements IRequestApi {

    /**
     * Stays 0 until setBuy_id is called, and platform stays null until setPlatform is called.
     */
    private int buy_id;
    private String platform;

    @Override
    public String getApi() {
        return "yjwRecharge/MobilePay/cloudCoinBuyMember";
    }

    public cloudCoinBuyMemberPayApi setBuy_id(int buy_id) {
        this.buy_id = buy_id;
        return this;
    }

    public cloudCoinBuyMemberPayApi setPlatform(String platform) {
        this.platform = platform;
        return this;
    }
}
