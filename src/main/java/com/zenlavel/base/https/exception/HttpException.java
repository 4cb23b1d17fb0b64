/*
 * Root of the network failures; BaseRequest hands any instance to onFail unchanged, without
 * calling requestFail.
 */
package com.zenlavel.base.https.exception;

/**
 * 网络请求失败的基类，onFail 收到的异常都是它的子类。
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
