/*
 * Part of the play SDK stand-in (com.nortetec.play, not served): the display's input. A touch (or
 * a mouse move or wheel in mouse mode) is mapped from the view to the stream's video size and
 * handed to the stream's key event handler with each pointer's place and pressure.
 */
package com.nortetec.play;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

public final class MouseEventHandler {
    public final SWDataSource dataSource;
    public final Object lock;
    public KeyEventHandler handler;
    public final View view;

    public MouseEventHandler(SWDataSource dataSource, Object lock, KeyEventHandler handler, View view) {
        this.dataSource = dataSource;
        this.lock = lock;
        this.handler = handler;
        this.view = view;
    }

    public boolean handleTouch(MotionEvent event, Point videoSize, boolean portrait) {
        return send(event, videoSize);
    }

    public boolean handleGenericMotion(MotionEvent event, Point videoSize, boolean portrait) {
        int action = event.getActionMasked();
        return (action == MotionEvent.ACTION_SCROLL || action == MotionEvent.ACTION_HOVER_MOVE) && send(event, videoSize);
    }

    private boolean send(MotionEvent event, Point videoSize) {
        int count = event.getPointerCount();
        int[] xs = new int[count];
        int[] ys = new int[count];
        float[] pressures = new float[count];
        float scaleX = view.getWidth() > 0 ? (float) videoSize.x / view.getWidth() : 1f;
        float scaleY = view.getHeight() > 0 ? (float) videoSize.y / view.getHeight() : 1f;
        for (int i = 0; i < count; i++) {
            xs[i] = (int) (event.getX(i) * scaleX);
            ys[i] = (int) (event.getY(i) * scaleY);
            pressures[i] = event.getPressure(i);
        }
        synchronized (lock) {
            if (handler == null) {
                return false;
            }
            handler.OnTouchEvent(event.getActionMasked(), count, xs, ys, pressures, event);
        }
        return true;
    }

    public void release() {
        synchronized (lock) {
            handler = null;
        }
    }
}
