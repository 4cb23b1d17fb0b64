/*
 * Failure for a cancelled request or a broken connection, with an optional underlying cause.
 */
package com.zenlavel.base.https.exception;

/**
 * 请求被取消，或连接中断
 */
public final class CancelException extends HttpException {

    public CancelException(String message) {
        super(message);
    }

    public CancelException(String message, Throwable cause) {
        super(message, cause);
    }
}
