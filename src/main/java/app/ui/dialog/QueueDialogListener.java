/*
 * Callbacks a queue dialog uses to report confirm and dismiss actions.
 */
package app.ui.dialog;

import app.imageutil.BottomDialog;

public interface QueueDialogListener {
    void onQueueConfirm(BottomDialog dialog, Object data);
    void onQueueDismiss(BottomDialog dialog);
}
