/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served), beside the first commit's
 * OcrDetectFragment: the torch button turns the torch on and off.
 */
package com.tencent.ocr.sdk.fragment;

import android.view.View;
import android.widget.ImageButton;

public class LightClickListener implements View.OnClickListener {
    public final OcrDetectFragment fragment;
    public final ImageButton button;
    public boolean on;

    public LightClickListener(OcrDetectFragment fragment, ImageButton button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        on = !on;
        OcrDetectFragment.changeFlashMode(fragment, button, on);
    }
}
