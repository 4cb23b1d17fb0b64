/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served): the kit's settings (the
 * cloud account's keys, what is recognized and how it is captured).
 */
package com.tencent.ocr.sdk.common;

public class OcrSDKConfig {
    /** How long automatic detection looks for a card before it offers the manual shutter. */
    public static final int AUTO_TIMEOUT_MS = 20000;

    public final String secretId;
    public final String secretKey;
    public final String tempToken;
    public OcrType ocrType = OcrType.IDCardOCR_FRONT;
    public OcrModeType modeType = OcrModeType.OCR_DETECT_AUTO_MANUAL;

    OcrSDKConfig(String secretId, String secretKey, String tempToken) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.tempToken = tempToken;
    }

    public static Builder newBuilder(String secretId, String secretKey, String tempToken) {
        return new Builder(new OcrSDKConfig(secretId, secretKey, tempToken));
    }

    /** The capture mode's value (OcrModeType.value). */
    public int getModeType() {
        return modeType.value;
    }

    /** The recognition's name, e.g. "id_card". */
    public String getOcrType() {
        return ocrType.type;
    }

    /** 0: the card's front, 1: its back. */
    public int getCardType() {
        return ocrType.cardType;
    }

    public int getAutoTimeoutMs() {
        return AUTO_TIMEOUT_MS;
    }

    public static final class Builder {
        private final OcrSDKConfig config;

        Builder(OcrSDKConfig config) {
            this.config = config;
        }

        public Builder ocrType(OcrType type) {
            config.ocrType = type;
            return this;
        }

        public Builder setModeType(OcrModeType type) {
            config.modeType = type;
            return this;
        }

        public OcrSDKConfig build() {
            return config;
        }
    }
}
