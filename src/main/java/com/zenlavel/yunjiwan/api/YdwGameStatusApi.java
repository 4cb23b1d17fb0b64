/*
 * Holds an integer status plus connection id, account, app id and device id Strings for the
 * request that changes a device's status. Every setter returns the instance, and any String left
 * unset stays null.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * @PackageName: com.zenlavel.yunjiwan.api
 * @Description: 改变设备状态
 */
public class YdwGameStatusApi implements IRequestApi {

    /**
     * status is the only numeric field. If it is not set, it goes out as Java's default of 0.
     */
    private int status;
    private String connectId;
    private String account;
    private String appId;
    private String deviceId;

    @Override
    public String getApi() {
        return "yunjiwan/Ydw/jishi";
    }

    public YdwGameStatusApi setAccount(String account) {
        this.account = account;
        return this;
    }

    public YdwGameStatusApi setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public YdwGameStatusApi setConnectId(String connectId) {
        this.connectId = connectId;
        return this;
    }

    public YdwGameStatusApi setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public YdwGameStatusApi setStatus(int status) {
        this.status = status;
        return this;
    }
}
