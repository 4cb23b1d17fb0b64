/*
 * Receives PlayControlDialog's three button taps, each with the dialog that raised it.
 */
package app.ui.dialog;

import app.imageutil.BottomDialog;

public interface PlayControlListener {
    void onPrimaryClick(BottomDialog dialog, boolean type);

    void onConfirm(BottomDialog dialog);

    void onClose(BottomDialog dialog);
}
