/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served): the detect screen that
 * holds the first commit's OcrDetectFragment. Back (or the title bar's back) is a cancellation.
 */
package com.tencent.ocr.sdk.activity;

import android.os.Bundle;

import com.tencent.ocr.sdk.common.OcrSdkManager;
import com.tencent.ocr.sdk.fragment.OcrDetectFragment;
import com.tencent.ocr.sdk.holder.CameraActivityListener;
import com.zenlavel.yunjiwan.R;

public class OcrDetectActivity extends BaseActivity {
    /** Set by the fragment while the camera screen is active. */
    public CameraActivityListener activityListener;
    public OcrDetectFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.txy_ocr_detect_activity);
        titleBar = findViewById(R.id.txy_title_bar);
        titleText = findViewById(R.id.txy_title_text);
        findViewById(R.id.txy_title_back).setOnClickListener(v -> onBackPressed());
        OcrSdkManager.Holder.INSTANCE.detectActivity = this;
        fragment = new OcrDetectFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.txy_fragment_container, fragment).commitNow();
    }

    @Override
    public void onBackPressed() {
        if (fragment.eventListener != null) {
            fragment.eventListener.onCancel();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (OcrSdkManager.Holder.INSTANCE.detectActivity == this) {
            OcrSdkManager.Holder.INSTANCE.detectActivity = null;
        }
        super.onDestroy();
    }
}
