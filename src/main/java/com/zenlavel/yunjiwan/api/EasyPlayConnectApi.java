/*
 * Sends five values to the connect path: three string ids and two integer options, client and
 * type, each settable by a chained setter or directly, since the fields are public.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * 连接申请到的云电脑，得到它的地址和令牌
 */
public class EasyPlayConnectApi implements IRequestApi {

    public String connectId;
    public String deviceId;
    public String appId;
    /**
     * client and type stay 0 when their setters are not called.
     */
    public int client;
    public int type;

    @Override
    public String getApi() {
        return "api_android/EasyPlay/connect";
    }

    public EasyPlayConnectApi setConnectId(String connectId) {
        this.connectId = connectId;
        return this;
    }

    public EasyPlayConnectApi setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public EasyPlayConnectApi setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public EasyPlayConnectApi setClient(int client) {
        this.client = client;
        return this;
    }

    public EasyPlayConnectApi setType(int type) {
        this.type = type;
        return this;
    }
}
