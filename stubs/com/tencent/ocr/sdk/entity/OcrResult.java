/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served): the base of the entities a
 * recognition result is parsed into.
 */
package com.tencent.ocr.sdk.entity;

public class OcrResult {
}
