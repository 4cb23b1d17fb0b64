/*
 * Failure for a server that answers too slowly, with an optional underlying cause.
 */
package com.zenlavel.base.https.exception;

/**
 * 服务器应答超时
 */
public final class TimeoutException extends HttpException {

    public TimeoutException(String message) {
        super(message);
    }

    public TimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
