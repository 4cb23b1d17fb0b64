/*
 * Receives a dialog choice; left is true for ConfirmDialog's cancel button.
 */
package app.ui.dialog;

import app.imageutil.BottomDialog;

public interface ConfirmListener2 {
    void onChoice(BottomDialog dialog, boolean left);
}
