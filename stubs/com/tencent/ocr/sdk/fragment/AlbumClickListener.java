/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served), beside the first commit's
 * OcrDetectFragment: the album button: the torch goes off and the system picker is asked for an image
 * (request 2; the fragment crops it and sends it for recognition).
 */
package com.tencent.ocr.sdk.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

public class AlbumClickListener implements View.OnClickListener {
    public final OcrDetectFragment fragment;
    public final ImageButton lightButton;

    public AlbumClickListener(OcrDetectFragment fragment, ImageButton lightButton) {
        this.fragment = fragment;
        this.lightButton = lightButton;
    }

    @Override
    public void onClick(View view) {
        OcrDetectFragment.changeFlashMode(fragment, lightButton, false);
        fragment.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 2);
    }
}
