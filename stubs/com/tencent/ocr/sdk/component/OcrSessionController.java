/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served): the recognition session's
 * controller, which the base fragment keeps a field for; nothing here uses it.
 */
package com.tencent.ocr.sdk.component;

public class OcrSessionController {
}
