/*
 * Asks for a channel's configuration by sending the channel name and a device identifier, both
 * filled by chained setters, to a path that never changes.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestApi;

/**
 * 渠道配置：这个渠道要引流的游戏列表（启动页用）
 */
public class ChannelConfigApi implements IRequestApi {

    private String platform;//渠道名
    private String uniqueId;//设备标识

    @Override
    public String getApi() {
        return "api_android/Index/channelConfig";
    }

    public ChannelConfigApi setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public ChannelConfigApi setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
        return this;
    }
}
