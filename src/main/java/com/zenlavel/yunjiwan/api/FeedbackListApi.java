/*
 * Pages through help and feedback entries, sending page and limit, both set by chained setters, to
 * the fixed HAfeedbackList path.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * @PackageName: com.zenlavel.yunjiwan.api
 * @Description: 帮助与反馈列表（分页）
 */
public class FeedbackListApi implements IRequestApi {

    /** 页码，从 1 开始 */
    private int page;
    /** 每页条数 */
    private int limit;

    @Override
    public String getApi() {
        return "api_android/User/HAfeedbackList";
    }

    /**
     * Nothing checks the value, so a page below 1 is passed on as given.
     */
    public FeedbackListApi setPage(int page) {
        this.page = page;
        return this;
    }

    public FeedbackListApi setLimit(int limit) {
        this.limit = limit;
        return this;
    }
}
