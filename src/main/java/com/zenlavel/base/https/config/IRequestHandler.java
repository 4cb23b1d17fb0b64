/*
 * Pluggable conversion of responses and failures, installed through EasyConfig and called by
 * BaseRequest.
 */
package com.zenlavel.base.https.config;

import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 把服务器的应答变成 onSucceed 收到的对象，把失败变成 onFail 收到的异常。
 * 两个方法都在网络线程上调用。
 */
public interface IRequestHandler {

    /** type 是监听器声明的结果类型 */
    Object requestSucceed(LifecycleOwner lifecycleOwner, Response response, Type type) throws Exception;

    /**
     * Also called on the requesting thread when a request cannot be built.
     */
    Exception requestFail(LifecycleOwner lifecycleOwner, Exception e);
}
