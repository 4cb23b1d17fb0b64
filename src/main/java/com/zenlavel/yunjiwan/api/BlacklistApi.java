/*
 * Pages through the blacklist: getApi returns a fixed blockList path, and page and limit are the
 * only values, both set by chained setters.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * 黑名单列表, paged.
 */
public class BlacklistApi implements IRequestApi {

    private int page;
    private int limit;

    @Override
    public String getApi() {
        return "api_android/TIm/blockList";
    }

    public BlacklistApi setPage(int page) {
        this.page = page;
        return this;
    }

    public BlacklistApi setLimit(int limit) {
        this.limit = limit;
        return this;
    }
}
