/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served), beside the first commit's
 * OcrDetectFragment: "取消" in that dialog: automatic detection goes on.
 */
package com.tencent.ocr.sdk.fragment;

import android.content.DialogInterface;

public class CancelSwitchClickListener implements DialogInterface.OnClickListener {
    public final OcrDetectFragment fragment;

    public CancelSwitchClickListener(OcrDetectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        OcrDetectFragment.setFrameBusy(fragment, false);
    }
}
