/*
 * Holds the access code and access token for the logout request at a fixed path. Both setters
 * return the instance, so they can be chained.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * @PackageName: com.zenlavel.yunjiwan.api
 * @Description: 退出登录接口
 */
public class LoginOutApi implements IRequestApi {

    private String accesscode;
    private String accesstoken;

    @Override
    public String getApi() {
        return "api_android/User/loginOut";
    }

    public LoginOutApi setAccesscode(String accesscode) {
        this.accesscode = accesscode;
        return this;
    }

    public LoginOutApi setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
        return this;
    }
}
