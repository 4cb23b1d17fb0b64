/*
 * Stand-in for the play SDK's (not served) handler helper: sends messages to its handlers,
 * skipping a handler that is already gone (null).
 */
package com.nortetec.play.handler;

import android.os.Handler;

public final class HandlerRegistry {

    public static void send(Handler handler, int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    public static void sendEmptyMessage(Handler handler, int what) {
        send(handler, what);
    }

    public static void sendDelayed(Handler handler, int what, long delayMillis) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }
}
