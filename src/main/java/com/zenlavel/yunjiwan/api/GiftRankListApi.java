/*
 * Holds one integer type for the gift ranking request at a fixed path. setType returns the
 * instance so it can be chained.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * @PackageName: com.zenlavel.yunjiwan.api
 * @Description: 礼物榜列表
 */
public class GiftRankListApi implements IRequestApi {

    private int type;

    @Override
    public String getApi() {
        return "api_android/gift/giftlist";
    }

    public GiftRankListApi setType(int type) {
        this.type = type;
        return this;
    }
}
