/*
 * Holds the openid, sex, avatar URL, nickname and platform for the WeChat login endpoint. Unlike
 * LoginByQqApi, it has no unionid field.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * 用于微信第三方登录
 */
public class LoginByWxApi implements IRequestApi {

    private String openid;//用户的标识码
    private int sex;//性别
    private String figureurl;//头像
    private String nickname;//昵称
    private String platform;//平台
    @Override
    public String getApi() {
        return "api_android/Login/WechatLogin";
    }

    public LoginByWxApi setFigureurl(String figureurl) {
        this.figureurl = figureurl;
        return this;
    }

    public LoginByWxApi setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public LoginByWxApi setOpenid(String openid) {
        this.openid = openid;
        return this;
    }

    /**
     * Returns void rather than the instance, so a chain such as setOpenid(...).setNickname(...)
     * has to end before this call.
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public LoginByWxApi setSex(int sex) {
        this.sex = sex;
        return this;
    }

}
