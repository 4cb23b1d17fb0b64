/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served), beside the first commit's
 * OcrDetectFragment: the detect screen's own events. Leaving it (back) ends the recognition as
 * cancelled by the user.
 */
package com.tencent.ocr.sdk.fragment;

public class DetectEventListener implements BaseOcrFragment.Callback {
    public final OcrDetectFragment fragment;

    public DetectEventListener(OcrDetectFragment fragment) {
        this.fragment = fragment;
    }

    /** Nothing waits for a confirmation on this screen. */
    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        OcrDetectFragment.finishActivity(fragment);
        OcrDetectFragment.notifyProcessFailed(fragment, "OcrSdk.UserCancelOcr", "用户取消操作", "");
    }
}
