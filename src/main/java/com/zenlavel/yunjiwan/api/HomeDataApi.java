/*
 * Holds the limit and page values for the home menu request at a fixed path. The setters return
 * the instance for chaining, and an unset value stays 0.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * @PackageName: com.zenlavel.yunjiwan.api
 * @Description: 首页列表数据接口
 */
public class HomeDataApi implements IRequestApi {

    private int limit;
    private int page;

    @Override
    public String getApi() {
        return "api_android/Index/getMenu";
    }

    public HomeDataApi setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public HomeDataApi setPage(int page) {
        this.page = page;
        return this;
    }
}
