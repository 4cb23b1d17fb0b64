/*
 * Holds an access code, an access token, a search term and a result limit for the search request.
 * Each setter returns the instance for chaining.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * @PackageName: com.zenlavel.yunjiwan.api
 * @Description: 搜索
 */
public class SearchApi implements IRequestApi  {

    private String accesscode;
    private String accesstoken;
    /**
     * If setSearch_name is never called this stays null. The class does not check for an empty or
     * missing term.
     */
    private String search_name;
    private int limit;

    @Override
    public String getApi() {
        return "api_android/Index/search";
    }

    public SearchApi setAccessCode(String accesscode) {
        this.accesscode = accesscode;
        return this;
    }

    public SearchApi setAccessToken(String accessToken) {
        this.accesstoken = accessToken;
        return this;
    }

    public SearchApi setSearch_name(String search_name) {
        this.search_name = search_name;
        return this;
    }

    public SearchApi setLimit(int limit) {
        this.limit = limit;
        return this;
    }

}
