/*
 * Holds a single code, set only by the constructor and read by getCode.
 */
package com.zenlavel.yunjiwan.loginshare.bean;

/**
 * 微信授权的结果：用来换取 access_token 的授权码
 */
public class WeiXin {
    private String code;

    public WeiXin(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
