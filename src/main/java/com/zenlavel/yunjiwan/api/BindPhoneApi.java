/*
 * Carries a phone number, its verification code and a password typed twice; getApi takes its path
 * from YdnApi.bindPhone, so editing that constant moves this request too.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * 给当前账号绑定手机号（验证码）并设置登录密码
 */
public class BindPhoneApi implements IRequestApi {

    private String phoneNumber;
    private String code;
    private String password;
    /**
     * rpassword is stored as given; nothing here compares it with password.
     */
    private String rpassword;

    @Override
    public String getApi() {
        return YdnApi.bindPhone;
    }

    public BindPhoneApi setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public BindPhoneApi setCode(String code) {
        this.code = code;
        return this;
    }

    public BindPhoneApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public BindPhoneApi setRpassword(String rpassword) {
        this.rpassword = rpassword;
        return this;
    }
}
