/*
 * Holds the page size and page number for the recommended H5 game list request. Both setters
 * return the instance for chaining, and a field left unset keeps Java's default of 0.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * @PackageName: com.zenlavel.yunjiwan.api
 * @Description: 首页推荐h5游戏列表
 */
public class H5DataApi implements IRequestApi {

    private int limit;
    private int page;

    @Override
    public String getApi() {
        return "api_android/Index/H5Game";
    }

    public H5DataApi setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public H5DataApi setPage(int page) {
        this.page = page;
        return this;
    }
}
