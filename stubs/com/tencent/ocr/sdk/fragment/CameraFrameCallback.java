/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served), beside the first commit's
 * OcrDetectFragment: the camera's preview frames. The first one starts the recognition
 * framework; each frame is cropped to the card frame and kept as the last frame (the one the
 * one-shot capture uses).
 */
package com.tencent.ocr.sdk.fragment;

import android.hardware.Camera;

import com.tencent.ocr.sdk.utils.FrameBuffer;

public class CameraFrameCallback implements Camera.PreviewCallback {
    public final OcrDetectFragment fragment;

    public CameraFrameCallback(OcrDetectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!fragment.sdkInitialized) {
            OcrDetectFragment.initYtSdkKitFramework(fragment);
        }
        if (fragment.isFrameBusy || fragment.cameraHolder == null || fragment.cameraHolder.previewInfo == null) {
            return;
        }
        byte[] cropped = OcrDetectFragment.cropPreviewFrame(fragment, data, fragment.cameraHolder.previewInfo);
        synchronized (FrameBuffer.class) {
            FrameBuffer.FrameBufferHolder.INSTANCE.lastFrame = cropped;
        }
    }
}
