package app.ui.dialog;

import app.imageutil.BaseDialog;

/**
 * Callbacks from QueueDialog. Confirm always passes null data.
 */
public interface QueueDialogListener {
    void onQueueConfirm(BaseDialog dialog, Object data);
    void onQueueDismiss(BaseDialog dialog);
}
