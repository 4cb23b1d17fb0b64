/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served): a recognition's result as
 * JSON text (and the card image in Base64), or its failure.
 */
package com.tencent.ocr.sdk.common;

public interface ISDKKitResultListener {

    void onProcessSucceed(String response, String image, String requestId);

    void onProcessFailed(String errorCode, String message, String requestId);
}
