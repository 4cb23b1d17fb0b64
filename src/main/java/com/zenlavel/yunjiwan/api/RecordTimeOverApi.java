/*
 * Holds two long values, total_time and over_time, for the request that records time when the user
 * logs out.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * @PackageName: com.zenlavel.yunjiwan.api
 * @Description: 用于记录 退出登录时长
 */
public class RecordTimeOverApi implements IRequestApi {

    /**
     * Both fields are long, so values beyond the int range fit. If a setter is never called, its
     * value stays 0.
     */
    private long total_time;
    private long over_time;

    @Override
    public String getApi() {
        return "api_android/User/setTimeOver";
    }

    public RecordTimeOverApi setOver_time(long over_time) {
        this.over_time = over_time;
        return this;
    }

    public RecordTimeOverApi setTotal_time(long total_time) {
        this.total_time = total_time;
        return this;
    }
}
