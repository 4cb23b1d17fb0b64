/*
 * Holds an access code, an access token and a limit for the hot game request. Each setter returns
 * the instance, so the three can be chained before the request is sent to the fixed path from
 * getApi.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * @PackageName: com.zenlavel.yunjiwan.api
 * @Description: 热门搜索
 */
public class HotSearchApi implements IRequestApi {

    private String accesscode;
    private String accesstoken;
    private int limit;

    @Override
    public String getApi() {
        return "api_android/Index/getHotGame";
    }

    public HotSearchApi setAccessCode(String accesscode) {
        this.accesscode = accesscode;
        return this;
    }

    /**
     * The parameter is camel-cased, but the value is stored in the all-lowercase field
     * accesstoken.
     */
    public HotSearchApi setAccessToken(String accessToken) {
        this.accesstoken = accessToken;
        return this;
    }

    public HotSearchApi setLimit(int limit) {
        this.limit = limit;
        return this;
    }
}
