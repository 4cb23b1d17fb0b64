/*
 * Holds a gyuid, a token and a subject for the one-click login request, which is sent to a path
 * under yunan.
 */
package com.zenlavel.yunjiwan.api;

import androidx.annotation.NonNull;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * 用于一键登录
 */
public class OneKeyLoginApi implements IRequestApi {

    private String gyuid;
    private String token;
    private String subject;

    @Override
    public String getApi() {
        return "yunan/Login/CheckNumber";
    }

    public OneKeyLoginApi setGyuid(String gyuid) {
        this.gyuid = gyuid;
        return this;
    }

    public OneKeyLoginApi setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public OneKeyLoginApi setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Calling super here reaches Object.toString, so the result is the class name plus a hash
     * code, not the field values.
     */
    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
