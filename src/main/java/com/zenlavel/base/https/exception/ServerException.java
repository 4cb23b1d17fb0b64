/*
 * Failure for a server that cannot be reached or answers abnormally, with an optional cause.
 */
package com.zenlavel.base.https.exception;

/**
 * 服务器无法连接或应答异常
 */
public final class ServerException extends HttpException {

    public ServerException(String message) {
        super(message);
    }

    public ServerException(String message, Throwable cause) {
        super(message, cause);
    }
}
