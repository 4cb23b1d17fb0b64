/*
 * Holds the profile values received from a QQ sign-in: openid, unionid, sex, avatar URL, nickname
 * and platform. These are sent to a login path under yunan rather than api_android.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * 用于QQ第三方登录
 */
public class LoginByQqApi implements IRequestApi {

    private String openid;//qq用户的标识码
    private String unionid;//qq用户的标识码
    private int sex;
    private String figureurl;
    private String nickname;
    private String platform;//平台
    @Override
    public String getApi() {
        return "yunan/Login/QQLogin";
    }

    public LoginByQqApi setFigureurl(String figureurl) {
        this.figureurl = figureurl;
        return this;
    }

    public LoginByQqApi setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public LoginByQqApi setOpenid(String openid) {
        this.openid = openid;
        return this;
    }

    /**
     * Unlike the other setters, this one returns void, so it cannot sit inside a setter chain and
     * must be called as a separate statement.
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public LoginByQqApi setSex(int sex) {
        this.sex = sex;
        return this;
    }

    public LoginByQqApi setUnionid(String unionid) {
        this.unionid = unionid;
        return this;
    }
}
