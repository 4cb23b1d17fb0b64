/*
 * Callback for touch input that receives the action, the pointer count, per-pointer coordinates
 * and forces, and the raw MotionEvent.
 */
package com.nortetec.play;

import android.view.MotionEvent;

public interface KeyEventHandler {
    void OnTouchEvent(int action, int pointerCount, int[] xs, int[] ys, float[] forces, MotionEvent event);
}
