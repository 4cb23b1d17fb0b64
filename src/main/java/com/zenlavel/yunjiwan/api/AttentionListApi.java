/*
 * Pages through the follow or fan list: page, limit and type are set by chained setters, and
 * getApi always returns the friendList path, so type alone chooses the list.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * 关注 / 粉丝列表: type 2 the users I follow, type 1 my fans; paged.
 */
public class AttentionListApi implements IRequestApi {

    private int page;
    private int limit;
    private int type;

    @Override
    public String getApi() {
        return "api_android/TIm/friendList";
    }

    public AttentionListApi setPage(int page) {
        this.page = page;
        return this;
    }

    public AttentionListApi setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public AttentionListApi setType(int type) {
        this.type = type;
        return this;
    }
}
