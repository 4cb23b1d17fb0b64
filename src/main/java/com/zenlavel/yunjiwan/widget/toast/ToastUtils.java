/*
 * Shows short toasts with the application context. Calls from other threads are posted to the main
 * thread, and the previous toast is cancelled first so only the latest one shows. Every overload
 * ends in show(CharSequence).
 */
package com.zenlavel.yunjiwan.widget.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenlavel.yunjiwan.AppApplication;

/**
 * 吐司：任意线程都可调用，在主线程用应用上下文显示，新吐司替换正在显示的那个。
 */
public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * The last toast shown, read and replaced only on the main thread.
     */
    private static Toast toast;

    /**
     * 显示字符串资源
     */
    public static void show(int id) {
        Context context = AppApplication.appContext;
        if (context != null) {
            show(context.getText(id));
        }
    }

    /**
     * 显示对象的 toString
     */
    public static void show(Object object) {
        // A null object shows the text "null" instead of being dropped.
        show(object != null ? object.toString() : "null");
    }

    public static void show(CharSequence text) {
        Context context = AppApplication.appContext;
        // Nothing is shown before the app context is set, or for null or empty text.
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-enters show on the main looper, where these checks run again.
            HANDLER.post(() -> show(text));
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
