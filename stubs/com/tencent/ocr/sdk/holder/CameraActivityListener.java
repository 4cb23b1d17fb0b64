/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served): marks the detect screen's
 * camera as in use (the fragment sets one while active and clears it when it goes).
 */
package com.tencent.ocr.sdk.holder;

public interface CameraActivityListener {
}
