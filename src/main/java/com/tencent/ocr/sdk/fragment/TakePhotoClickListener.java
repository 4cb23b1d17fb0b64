/*
 * Shutter button handler. A click asks the camera for its next preview frame once, crops it to the
 * mask's preview rectangle and announces a manual pass to the FSM. It then sends the image to the
 * fragment for handling and keeps the cropped bytes as the shared last frame.
 */
package com.tencent.ocr.sdk.fragment;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.HashMap;

import com.tencent.ocr.sdk.holder.CameraHolder;
import com.tencent.ocr.sdk.utils.FrameBuffer;
import com.tencent.ocr.sdk.utils.LogUtils;
import com.tencent.youtu.sdkkitframework.framework.YtFsmManager;

public class TakePhotoClickListener implements View.OnClickListener {
    @NonNull
    public final OcrDetectFragment fragment;

    public TakePhotoClickListener(@NonNull OcrDetectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CameraHolder holder = fragment.cameraHolder;
        // With no camera holder, or no open camera, the click is ignored.
        if (holder == null) {
            return;
        }
        Camera camera = holder.camera;
        if (camera != null) {
            // A one-shot callback fires for a single frame only, so each click captures at most
            // one image.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    // The busy flag is cleared before the pass event below, since the mask tip
                    // handling ignores tips and pass colours while busy.
                    OcrDetectFragment.setFrameBusy(fragment, false);
                    CameraHolder holder = fragment.cameraHolder;
                    if (holder == null) {
                        LogUtils.Holder.INSTANCE.logInfo("OcrDetectFragment", "take one shot for cameraHolder is null!");
                        return;
                    }
                    data = OcrDetectFragment.cropPreviewFrame(fragment, data, holder.previewInfo);
                    Rect rect = fragment.maskView.getPreViewRect();
                    // Width and height come from the mask rectangle, so cropPreviewFrame must
                    // return NV21 data of exactly that size.
                    YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, rect.width(), rect.height(), null);
                    // These are the same ui_action and ui_tips keys that MaskTipsRunnable reads
                    // from its event map.
                    YtFsmManager.getInstance().sendFsmEvent(new HashMap<String, Object>() {
                        {
                            put("ui_action", "pass");
                            put("ui_tips", "ocr_manual_succeed");
                        }
                    });
                    fragment.handleYuvImage(yuvImage);
                    FrameBuffer frameBuffer = FrameBuffer.FrameBufferHolder.INSTANCE;
                    // lastFrame is written under the FrameBuffer class lock, so readers must take
                    // the same lock to see the latest array.
                    synchronized (FrameBuffer.class) {
                        frameBuffer.lastFrame = data;
                    }
                }
            });
        }
    }
}
