/*
 * Holds paging values plus a group id and group name for the group lookup request. Each setter
 * returns the instance for chaining, and getApi fixes the path.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * @PackageName: com.zenlavel.yunjiwan.api
 * @Description: 获取群信息
 */
public class ImGetCrowdApi implements IRequestApi {

    private int live_type;
    private int page;
    private int limit;
    private int group_id;
    /**
     * If setGroup_name is never called this stays null, while the int fields default to 0.
     */
    private String group_name;

    @Override
    public String getApi() {
        return "api_android/Index/getCrowd";
    }

    public ImGetCrowdApi setGroup_id(int group_id) {
        this.group_id = group_id;
        return this;
    }

    public ImGetCrowdApi setGroup_name(String group_name) {
        this.group_name = group_name;
        return this;
    }

    public ImGetCrowdApi setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public ImGetCrowdApi setLive_type(int live_type) {
        this.live_type = live_type;
        return this;
    }

    public ImGetCrowdApi setPage(int page) {
        this.page = page;
        return this;
    }
}
