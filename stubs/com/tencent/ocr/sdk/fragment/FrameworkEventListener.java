/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served), beside the first commit's
 * OcrDetectFragment: hands the recognition state machine's events to the screen (MaskTipsRunnable on
 * the main thread).
 */
package com.tencent.ocr.sdk.fragment;

import android.app.Activity;

import com.tencent.youtu.sdkkitframework.framework.YtFsmManager;

import java.util.HashMap;

public class FrameworkEventListener implements YtFsmManager.EventListener {
    public final OcrDetectFragment fragment;

    public FrameworkEventListener(OcrDetectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFrameworkEvent(HashMap<String, Object> event) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new MaskTipsRunnable(fragment, event));
        }
    }
}
