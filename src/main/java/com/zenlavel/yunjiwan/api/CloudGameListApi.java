/*
 * Requests one page of cloud games: limit, page and menu_id are set through chained setters, and
 * the path comes from YdnApi.cloudGameList, so the two stay in step.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * 云游戏列表（分页）：menu_id 是游戏库菜单的分类，0 为全部
 */
public class CloudGameListApi implements IRequestApi {

    private int limit;
    private int page;
    private int menu_id;

    @Override
    public String getApi() {
        return YdnApi.cloudGameList;
    }

    public CloudGameListApi setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public CloudGameListApi setPage(int page) {
        this.page = page;
        return this;
    }

    public CloudGameListApi setMenu_id(int menu_id) {
        this.menu_id = menu_id;
        return this;
    }
}
