/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served): what is recognized. The
 * ID card types stand for the "id_card" recognition, front (card type 0) or back (card type 1).
 */
package com.tencent.ocr.sdk.common;

public enum OcrType {
    IDCardOCR_FRONT("id_card", 0),
    IDCardOCR_BACK("id_card", 1);

    /** The recognition's name ("id_card") and the card side. */
    public final String type;
    public final int cardType;

    OcrType(String type, int cardType) {
        this.type = type;
        this.cardType = cardType;
    }
}
