/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served): the kit's state while a
 * recognition runs (settings, the screen's look, who hears the result, the detect screen).
 */
package com.tencent.ocr.sdk.common;

import android.app.Activity;
import android.content.Context;

public class OcrSdkManager {

    public static final class Holder {
        public static final OcrSdkManager INSTANCE = new OcrSdkManager();
    }

    /** The settings given to initWithConfig. */
    public static final class ConfigHolder {
        public OcrSDKConfig config;
    }

    /** The recognition engine's settings (its work mode). */
    public static final class FrameworkConfig {
        public int workModeId = 1;
    }

    public final ConfigHolder configHolder = new ConfigHolder();
    public final FrameworkConfig frameworkConfig = new FrameworkConfig();
    /** The engine's own configuration (JSON text), none by default. */
    public String kitConfig;
    public OcrModeType modeType = OcrModeType.OCR_DETECT_AUTO_MANUAL;
    public CustomConfigUi customConfigUi;
    public ISDKKitResultListener kitResultListener;
    public ISdkOcrEntityResultListener entityResultListener;
    /** The entity class that a result is parsed into for entityResultListener. */
    public Class<?> entityClass;
    /** The detect screen while it is open. */
    public Activity detectActivity;
    private Context context;

    void init(Context context, OcrSDKConfig config) {
        this.context = context.getApplicationContext();
        configHolder.config = config;
        modeType = config.modeType;
    }

    /** The application context given to initWithConfig (null before). */
    public Context getContext() {
        return context;
    }

    /** Forgets the running recognition's listeners and look. */
    public void clear() {
        kitResultListener = null;
        entityResultListener = null;
        entityClass = null;
        customConfigUi = null;
    }
}
