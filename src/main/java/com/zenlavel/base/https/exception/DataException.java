/*
 * Failure for response data that cannot be parsed, with an optional underlying cause.
 */
package com.zenlavel.base.https.exception;

/**
 * 服务器返回的数据无法解析
 */
public final class DataException extends HttpException {

    public DataException(String message) {
        super(message);
    }

    public DataException(String message, Throwable cause) {
        super(message, cause);
    }
}
