/*
 * A plain bean whose property names match the response keys exactly; sex stays an int, so an unset
 * value reads 0, which the comment above counts as unknown.
 */
package com.zenlavel.yunjiwan.loginshare.bean;

/**
 * 微信 sns/userinfo 的应答：昵称、性别（1 男 2 女 0 未知）、头像
 */
public class WXInfoEntity {
    private String nickname;
    private int sex;
    private String headimgurl;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
