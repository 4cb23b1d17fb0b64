/*
 * Registers with a phone number: the fixed register path carries the number, its code, the
 * password twice and a platform value, each filled by its own chained setter.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * 手机号注册：验证码与两次输入的密码
 */
public class RegisterApi implements IRequestApi {

    private String phoneNumber;
    private String code;
    private String password;
    /**
     * rpassword is stored as given; nothing here compares it with password.
     */
    private String rpassword;
    private String platform;

    @Override
    public String getApi() {
        return "api_android/Login/register";
    }

    public RegisterApi setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public RegisterApi setCode(String code) {
        this.code = code;
        return this;
    }

    public RegisterApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public RegisterApi setRpassword(String rpassword) {
        this.rpassword = rpassword;
        return this;
    }

    public RegisterApi setPlatform(String platform) {
        this.platform = platform;
        return this;
    }
}
