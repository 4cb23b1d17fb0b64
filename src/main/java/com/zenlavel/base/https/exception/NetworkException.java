/*
 * Failure for a device without a usable network, with an optional underlying cause.
 */
package com.zenlavel.base.https.exception;

/**
 * 设备没有可用的网络
 */
public final class NetworkException extends HttpException {

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
