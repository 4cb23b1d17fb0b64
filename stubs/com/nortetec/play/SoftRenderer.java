/*
 * Part of the play SDK stand-in (com.nortetec.play, not served): the GL renderer of the soft
 * decode display. Rendering is not rebuilt: it hands the engine a bitmap to decode a frame into
 * and keeps the last one; it draws nothing.
 */
package com.nortetec.play;

import android.graphics.Bitmap;

public final class SoftRenderer {
    public final SWViewDisplay display;
    public Bitmap frame;
    public boolean portrait;

    public SoftRenderer(SWViewDisplay display) {
        this.display = display;
    }

    public Bitmap createBitmap(int width, int height) {
        if (frame == null || frame.getWidth() != width || frame.getHeight() != height) {
            frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        return frame;
    }

    public void recycleBitmap(Bitmap bitmap) {
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public void draw() {
    }

    public void release() {
        frame = null;
    }
}
