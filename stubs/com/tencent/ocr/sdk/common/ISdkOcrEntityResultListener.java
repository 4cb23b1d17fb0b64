/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served): a recognition's result as
 * an entity (the class the caller named) and the card image in Base64, or its failure.
 */
package com.tencent.ocr.sdk.common;

public interface ISdkOcrEntityResultListener {

    void onProcessSucceed(Object entity, String image);

    void onProcessFailed(String errorCode, String message, String requestId);
}
