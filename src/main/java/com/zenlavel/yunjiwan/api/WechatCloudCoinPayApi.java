/*
 * Holds the parameters for a WeChat pay request for cloud coins. The type value decides which
 * other fields apply: for example, type 1 uses id and type 2 uses total_price. The setters for
 * buy_id, platform and type return the instance, but the setters for give, id, number and
 * total_price return void. A call such as setType(2).setPlatform(p) must therefore be followed by
 * a separate setTotal_price(...) statement.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

public class WechatCloudCoinPayApi implements IRequestApi {

    private int type;
    private int id;//type 1 的情况下  为 会员id
    private String platform;
    private int number; //赠送数量
    private int total_price; //2 是自定义充值 的时候传回来的金额  是分
    private int buy_id;
    private int give; //赠送云币



    @Override
    public String getApi() {
        return "yunan/MobileCloud/WXpay";
    }

    /**
     * Only give, id, number and total_price have getters, so these four can be read back after
     * they are set. type, buy_id and platform cannot.
     */
    public int getGive() {
        return give;
    }

    public int getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public int getTotal_price() {
        return total_price;
    }

    public WechatCloudCoinPayApi setBuy_id(int buy_id) {
        this.buy_id = buy_id;
        return this;
    }

    public void setGive(int give) {
        this.give = give;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public WechatCloudCoinPayApi setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public WechatCloudCoinPayApi setType(int type) {
        this.type = type;
        return this;
    }
}
