/*
 * Static helper whose single handle method has an empty body.
 */
package app.ui.dialog;

import app.imageutil.BottomDialog;

/**
 *    desc   : Dialog 工具类
 */
public final class DialogHelper {

    public static void handle(ConfirmListener listener, BottomDialog dialog) {
    }
}
