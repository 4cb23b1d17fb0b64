/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served): the preview surface's
 * callback; once the surface exists the camera is asked to open on it (see CameraHolder).
 */
package com.tencent.ocr.sdk.holder;

import android.view.SurfaceHolder;

import com.tencent.ocr.sdk.fragment.OcrDetectFragment;

public class CameraPreviewCallback implements SurfaceHolder.Callback {
    public final OcrDetectFragment fragment;
    public SurfaceHolder surfaceHolder;

    public CameraPreviewCallback(OcrDetectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        fragment.surfaceHolder = holder;
        fragment.startPreview(false);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        fragment.surfaceHolder = null;
    }
}
