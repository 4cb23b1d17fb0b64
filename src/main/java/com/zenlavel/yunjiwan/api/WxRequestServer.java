/*
 * Points requests at the WeChat open platform by returning a fixed base address that ends with a
 * slash, so relative paths can follow it.
 */
package com.zenlavel.yunjiwan.api;

import com.zenlavel.base.https.config.IRequestServer;

/**
 * 微信开放平台的接口服务器（用授权码换 access_token、读取微信用户信息）
 */
public class WxRequestServer implements IRequestServer {

    @Override
    public String getHost() {
        return "https://api.weixin.qq.com/";
    }
}
