/*
 * Applies for a cloud machine for one app: appId and clusterIds are the values sent, and the path
 * is fixed.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * 申请云玩：为游戏分配一台云电脑，没有空闲的就排队
 */
public class EasyPlayApplyApi implements IRequestApi {

    public String appId;
    /**
     * The public fields can also be assigned directly, bypassing the chained setters.
     */
    public String clusterIds;

    @Override
    public String getApi() {
        return "api_android/EasyPlay/apply";
    }

    public EasyPlayApplyApi setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public EasyPlayApplyApi setClusterIds(String clusterIds) {
        this.clusterIds = clusterIds;
        return this;
    }
}
