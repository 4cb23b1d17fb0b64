/*
 * Static helpers that get the input method service from the given context and do nothing when the
 * service or the view is null. A null context throws NullPointerException.
 */
package app.common.base.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示、隐藏与切换（页面 showKeyboard/hideKeyboard/toggleSoftInput 的实现）。
 */
public final class KeyboardUtils {

    public static void showKeyboard(Context context, View view) {
        InputMethodManager manager = manager(context);
        if (manager != null && view != null) {
            // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline.
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = manager(context);
        if (manager != null && view != null) {
            // The keyboard is hidden by the view's window token, so the view must be attached to a
            // window for this to work.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void toggleSoftInput(Context context, View view) {
        InputMethodManager manager = manager(context);
        if (manager != null && view != null) {
            // The toggle does not depend on the view; the view is only checked for null.
            manager.toggleSoftInput(0, 0);
        }
    }

    private static InputMethodManager manager(Context context) {
        // getSystemService may return null, and the callers check for that.
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
