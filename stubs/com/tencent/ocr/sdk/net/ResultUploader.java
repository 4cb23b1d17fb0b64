/*
 * Stand-in for the Tencent OCR SDK's upload to its recognition service (com.tencent.ocr.sdk, not
 * served). That cloud service can't be had: every image sent is answered, on the main thread, with
 * the failure "OcrSdk.ServiceUnavailable"; the detect screen closes and the caller's listener hears
 * onProcessFailed, as for any failed recognition.
 */
package com.tencent.ocr.sdk.net;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ocr.sdk.fragment.OcrDetectFragment;
import com.tencent.ocr.sdk.utils.ThreadPoolHelper;

public class ResultUploader {
    public static final String SERVICE_UNAVAILABLE = "OcrSdk.ServiceUnavailable";

    public final OcrDetectFragment fragment;

    public ResultUploader(OcrDetectFragment fragment) {
        this.fragment = fragment;
    }

    /** Sends the card image (Base64 JPEG) for recognition. */
    public void upload(String imageBase64) {
        ThreadPoolHelper.Holder.INSTANCE.execute(() -> new Handler(Looper.getMainLooper()).post(() -> {
            fragment.dismissDialog(fragment.waitDialog);
            OcrDetectFragment.finishActivity(fragment);
            OcrDetectFragment.notifyProcessFailed(fragment, SERVICE_UNAVAILABLE, "识别服务不可用", "");
        }));
    }
}
