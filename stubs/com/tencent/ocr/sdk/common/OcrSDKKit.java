/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served). startProcessOcr... opens the
 * SDK's detect screen (activity.OcrDetectActivity with the first commit's OcrDetectFragment) for
 * the given card side. The camera and the recognition service can't be had here (see
 * holder.CameraHolder and net.ResultUploader): an image sent for recognition is answered with a
 * failure, which the listener hears as onProcessFailed; leaving the screen is heard as a
 * cancellation.
 */
package com.tencent.ocr.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.ocr.sdk.activity.OcrDetectActivity;

public class OcrSDKKit {
    private static final OcrSDKKit INSTANCE = new OcrSDKKit();

    public static OcrSDKKit getInstance() {
        return INSTANCE;
    }

    public void initWithConfig(Context context, OcrSDKConfig config) {
        OcrSdkManager.Holder.INSTANCE.init(context, config);
    }

    /** Recognizes one card; the listener gets the result as JSON text. */
    public void startProcessOcr(Activity activity, OcrType type, CustomConfigUi ui, ISDKKitResultListener listener) {
        OcrSdkManager manager = start(type, ui);
        manager.kitResultListener = listener;
        activity.startActivity(new Intent(activity, OcrDetectActivity.class));
    }

    /** Recognizes one card; the listener gets the result parsed into entityClass. */
    public void startProcessOcrResultEntity(Activity activity, OcrType type, CustomConfigUi ui, Class<?> entityClass,
                                            ISdkOcrEntityResultListener listener) {
        OcrSdkManager manager = start(type, ui);
        manager.entityClass = entityClass;
        manager.entityResultListener = listener;
        activity.startActivity(new Intent(activity, OcrDetectActivity.class));
    }

    private static OcrSdkManager start(OcrType type, CustomConfigUi ui) {
        OcrSdkManager manager = OcrSdkManager.Holder.INSTANCE;
        if (manager.configHolder.config == null) {
            throw new IllegalStateException("OcrSDKKit: initWithConfig first");
        }
        manager.clear();
        manager.configHolder.config.ocrType = type;
        manager.customConfigUi = ui;
        return manager;
    }

    /** Ends the kit's use: listeners and settings are dropped. */
    public void release() {
        OcrSdkManager manager = OcrSdkManager.Holder.INSTANCE;
        manager.clear();
        manager.configHolder.config = null;
    }
}
