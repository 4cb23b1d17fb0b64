/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk, not served): frame helpers.
 */
package com.tencent.ocr.sdk.utils;

public class ImageUtils {

    /**
     * An NV21 frame of width x height turned 90 degrees clockwise (height x width): the luma plane
     * pixel by pixel, the interleaved V/U plane pair by pair.
     */
    public static byte[] rotateNv21(byte[] data, int width, int height) {
        byte[] out = new byte[width * height * 3 / 2];
        int i = 0;
        for (int x = 0; x < width; x++) {
            for (int y = height - 1; y >= 0; y--) {
                out[i++] = data[y * width + x];
            }
        }
        int uv = width * height;
        for (int x = 0; x < width; x += 2) {
            for (int y = height / 2 - 1; y >= 0; y--) {
                out[i++] = data[uv + y * width + x];
                out[i++] = data[uv + y * width + x + 1];
            }
        }
        return out;
    }
}
