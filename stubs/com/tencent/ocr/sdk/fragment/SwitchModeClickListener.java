/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served), beside the first commit's
 * OcrDetectFragment: "切换模式" in the dialog that automatic detection offers when it finds no
 * card: automatic detection stops and the manual shutter shows.
 */
package com.tencent.ocr.sdk.fragment;

import android.content.DialogInterface;
import android.view.View;

public class SwitchModeClickListener implements DialogInterface.OnClickListener {
    public final OcrDetectFragment fragment;

    public SwitchModeClickListener(OcrDetectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.modeType = 0;
        OcrDetectFragment.setSdkPaused(fragment, true);
        fragment.takePictureButton.setVisibility(View.VISIBLE);
    }
}
