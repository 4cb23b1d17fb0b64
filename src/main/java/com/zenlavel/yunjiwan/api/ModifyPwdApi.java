/*
 * Holds a phone number, an integer verification code, a new password and a repeated password for
 * the password-reset request.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * @PackageName: com.zenlavel.yunjiwan.api
 * @Description: 修改密码接口
 */
public class ModifyPwdApi implements IRequestApi {

    private int code;
    /**
     * rpassword is stored separately from password, and nothing here compares the two, so any
     * match check has to happen before sending.
     */
    private String rpassword;
    private String phoneNumber;
    private String password;

    @Override
    public String getApi() {
        return "api_android/Login/savePwd";
    }

    public ModifyPwdApi setCode(int code) {
        this.code = code;
        return this;
    }

    public ModifyPwdApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public ModifyPwdApi setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public ModifyPwdApi setRpassword(String rpassword) {
        this.rpassword = rpassword;
        return this;
    }
}
