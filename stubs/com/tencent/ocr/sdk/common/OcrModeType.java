/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served): how the card is captured.
 * value 0: manual shutter only; 2: automatic detection that offers the manual shutter when it
 * can't find the card.
 */
package com.tencent.ocr.sdk.common;

public enum OcrModeType {
    OCR_DETECT_MANUAL(0),
    OCR_DETECT_AUTO_MANUAL(2);

    public final int value;

    OcrModeType(int value) {
        this.value = value;
    }
}
