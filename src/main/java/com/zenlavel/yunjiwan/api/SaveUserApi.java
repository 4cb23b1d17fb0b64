/*
 * Holds the nickname, sex, birth value, avatar URL and signature for the request that saves a user
 * profile. Each setter returns the instance so the calls chain.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * 完善个人信息
 */
public class SaveUserApi implements IRequestApi {

    private String nickname;
    private int sex;
    /**
     * birth is a long. Its unit is not defined in this class, so callers and the server must agree
     * on it.
     */
    private long birth;
    private String figureurl;
    private String autograph;


    @Override
    public String getApi() {
        return "api_android/User/saveUser";
    }

    public SaveUserApi setAutograph(String autograph) {
        this.autograph = autograph;
        return this;
    }

    public SaveUserApi setBirth(long birth) {
        this.birth = birth;
        return this;
    }

    public SaveUserApi setFigureurl(String figureurl) {
        this.figureurl = figureurl;
        return this;
    }

    public SaveUserApi setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public SaveUserApi setSex(int sex) {
        this.sex = sex;
        return this;
    }
}
