/*
 * Holds one user id for the user detail request. setUser_id returns the instance, and an unset id
 * stays 0.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * @PackageName: com.zenlavel.yunjiwan.api
 * @Description: 获取用户信息
 */
public class UserDetailApi implements IRequestApi {

    private int user_id;

    @Override
    public String getApi() {
        return "api_android/user/userDetail";
    }

    public UserDetailApi setUser_id(int user_id) {
        this.user_id = user_id;
        return this;
    }
}
