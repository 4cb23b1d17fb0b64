/*
 * Holds the old and new phone numbers and their two verification codes for the phone-change
 * request. The numbers are Strings and the codes are ints.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * 用于修改手机号
 */
public class ModifyPhoneApi implements IRequestApi {

    /**
     * Both number and code pairs are needed, one pair for the old phone and one for the new. This
     * class does not check that they differ.
     */
    private String phoneNumber;//旧手机号
    private int code;//旧手机验证码
    private String nphoneNumber;//新手机号
    private int ncode;//新手机验证码

    @Override
    public String getApi() {
        return "api_android/User/savePhone";
    }

    public ModifyPhoneApi setCode(int code) {
        this.code = code;
        return this;
    }

    public ModifyPhoneApi setNcode(int ncode) {
        this.ncode = ncode;
        return this;
    }

    public ModifyPhoneApi setNphoneNumber(String nphoneNumber) {
        this.nphoneNumber = nphoneNumber;
        return this;
    }

    public ModifyPhoneApi setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }
}
