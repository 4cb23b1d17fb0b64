/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served), beside the first commit's
 * OcrDetectFragment: a capture of the last cropped frame, sent for recognition.
 */
package com.tencent.ocr.sdk.fragment;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.tencent.ocr.sdk.utils.FrameBuffer;

public class OneShotFrameRunnable implements Runnable {
    public final OcrDetectFragment fragment;

    public OneShotFrameRunnable(OcrDetectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        byte[] frame;
        synchronized (FrameBuffer.class) {
            frame = FrameBuffer.FrameBufferHolder.INSTANCE.lastFrame;
        }
        if (frame == null) {
            return;
        }
        Rect rect = fragment.maskView.getPreViewRect();
        fragment.handleYuvImage(new YuvImage(frame, ImageFormat.NV21, rect.width(), rect.height(), null));
    }
}
