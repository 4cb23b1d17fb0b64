/*
 * Describes the account-and-password login call: getApi() gives its endpoint path, and the fluent
 * setters fill the phone number and password fields, each returning the same object for chaining.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * 账号密码登录：成功时 data 是一次性的授权码，再用 api_android/Login/getAccessToken?code= 换取访问令牌
 */
public class AccountLoginApi implements IRequestApi {

    private String phoneNumber;
    private String password;

    @Override
    public String getApi() {
        return "api_android/Login/accountLoginApi";
    }

    public AccountLoginApi setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public AccountLoginApi setPassword(String password) {
        this.password = password;
        return this;
    }
}
