/*
 * Releases a cloud machine by sending appId, connectId and deviceId to the fixed release path;
 * each setter stores one value and returns this.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * 释放云电脑（退出云游戏）：服务端结束连接，记下本次使用的分钟数
 */
public class EasyPlayReleaseApi implements IRequestApi {

    private String appId;
    private String connectId;
    /**
     * Any id left unset is null, since nothing here gives the fields a default.
     */
    private String deviceId;

    @Override
    public String getApi() {
        return "api_android/EasyPlay/release";
    }

    public EasyPlayReleaseApi setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public EasyPlayReleaseApi setConnectId(String connectId) {
        this.connectId = connectId;
        return this;
    }

    public EasyPlayReleaseApi setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }
}
