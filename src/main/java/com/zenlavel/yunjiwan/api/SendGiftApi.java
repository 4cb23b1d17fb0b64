/*
 * Holds a gift id, group id, recipient user id and quantity for the gift-sending request at a
 * fixed path. Each setter returns the instance for chaining.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * @PackageName: com.zenlavel.yunjiwan.api
 * @Description: 赠送礼物
 */
public class SendGiftApi implements IRequestApi {

    private int gift_id;//. 礼物id
    private int group_id;//. 游戏id
    private int user_id;//. 赠送用户id
    /**
     * total is an int, and nothing here keeps it positive, so a caller that skips setTotal sends
     * 0.
     */
    private int total;//. 赠送数量

    @Override
    public String getApi() {
        return "api_android/Gift/cashPayment";
    }

    public SendGiftApi setGift_id(int gift_id) {
        this.gift_id = gift_id;
        return this;
    }

    public SendGiftApi setGroup_id(int group_id) {
        this.group_id = group_id;
        return this;
    }

    public SendGiftApi setTotal(int total) {
        this.total = total;
        return this;
    }

    public SendGiftApi setUser_id(int user_id) {
        this.user_id = user_id;
        return this;
    }
}
