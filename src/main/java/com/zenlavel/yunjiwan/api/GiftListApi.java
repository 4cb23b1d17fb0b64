/*
 * Holds the page size and page number for the gift list request. Both setters return the same
 * instance so they can be chained, and getApi supplies a fixed endpoint path.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * @PackageName: com.zenlavel.yunjiwan.api
 * @Description: 礼物列表
 */
public class GiftListApi implements IRequestApi {

    private int limit;
    private int page;

    @Override
    public String getApi() {
        return "api_android/Gift/listGift";
    }

    public GiftListApi setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public GiftListApi setPage(int page) {
        this.page = page;
        return this;
    }
}
