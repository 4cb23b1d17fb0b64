/*
 * Runnable that passes the fragment's tempFile to BitmapUtils.release, reading the field when run
 * rather than when constructed.
 */
package com.tencent.ocr.sdk.fragment;

import androidx.annotation.NonNull;

import com.tencent.ocr.sdk.utils.BitmapUtils;

public class ReleaseCardRunnable implements Runnable {
    @NonNull
    public final OcrDetectFragment fragment;

    public ReleaseCardRunnable(@NonNull OcrDetectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BitmapUtils.release(fragment.tempFile);
    }
}
