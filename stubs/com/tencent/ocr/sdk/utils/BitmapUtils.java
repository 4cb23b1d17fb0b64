/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served): image helpers.
 */
package com.tencent.ocr.sdk.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class BitmapUtils {

    /** The bitmap as a JPEG (quality 90) in one line of Base64. */
    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Deletes a temporary image file (null: nothing). */
    public static void release(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }
}
