/*
 * Stand-in for the Tencent OCR SDK's camera holder (com.tencent.ocr.sdk, not served). The device
 * camera can't run here: the holder's camera thread takes the open, close and preview messages
 * (1 open, 2 close, 5 start preview, 6 stop preview) and opens none, so camera stays null, no
 * preview frame reaches frameCallback and the shutter does nothing. Images come from the album.
 */
package com.tencent.ocr.sdk.holder;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.ocr.sdk.utils.LogUtils;

public class CameraHolder {
    public Camera camera;
    /** The preview size of the open camera. */
    public Camera.Size previewInfo;
    /** Receives the preview frames. */
    public Camera.PreviewCallback frameCallback;
    public HandlerThread handlerThread;
    public Handler handler;

    public CameraHolder() {
        handlerThread = new HandlerThread("ocr-camera");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), message -> {
            if (message.what == 1) {
                LogUtils.Holder.INSTANCE.logError("CameraHolder", "no camera on this device");
            }
            return true;
        });
    }

    /** Focuses the open camera. */
    public void autoFocus() {
        if (camera != null) {
            camera.autoFocus(null);
        }
    }
}
