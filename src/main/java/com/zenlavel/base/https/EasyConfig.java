/*
 * Holds the process-wide network settings in one static instance. Callers build an instance with
 * with(client), chain the setters, and publish it with into(); getInstance fails until that has
 * happened. The header and parameter maps are copied when set but returned live by the getters.
 * Requests read them on every call, so a replaced map applies to later requests.
 */
package com.zenlavel.base.https;

import com.zenlavel.base.https.config.IRequestHandler;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * 网络层的全局配置：OkHttpClient、服务器地址、应答处理器，以及每个请求都带上的请求头和参数。
 * 应用启动时 EasyConfig.with(client).setServer(host).setHandler(handler).into() 安装一次。
 */
public final class EasyConfig {

    /**
     * volatile, so an instance published by into() on one thread is seen with its settings by
     * requests on other threads.
     */
    private static volatile EasyConfig sConfig;

    private final OkHttpClient mClient;
    private String mServer;
    private IRequestHandler mHandler;
    private Map<String, String> mHeaders = new HashMap<>();
    private Map<String, Object> mParams = new HashMap<>();

    private EasyConfig(OkHttpClient client) {
        mClient = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    public static EasyConfig getInstance() {
        if (sConfig == null) {
            throw new IllegalStateException("EasyConfig is not installed: call EasyConfig.with(client)...into() first");
        }
        return sConfig;
    }

    public EasyConfig setServer(String server) {
        mServer = server;
        return this;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        mHandler = handler;
        return this;
    }

    /** 替换全局请求头（登录后放入令牌，退出时清空） */
    public EasyConfig setHeaders(Map<String, String> headers) {
        // The given map is copied, so later changes to the caller's map have no effect; null
        // clears all headers.
        mHeaders = headers == null ? new HashMap<>() : new HashMap<>(headers);
        return this;
    }

    /** 替换每个请求都带上的参数 */
    public EasyConfig setParams(Map<String, Object> params) {
        mParams = params == null ? new HashMap<>() : new HashMap<>(params);
        return this;
    }

    public void into() {
        sConfig = this;
    }

    public OkHttpClient getClient() {
        return mClient;
    }

    public String getServer() {
        return mServer;
    }

    public IRequestHandler getHandler() {
        return mHandler;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public Map<String, Object> getParams() {
        return mParams;
    }
}
