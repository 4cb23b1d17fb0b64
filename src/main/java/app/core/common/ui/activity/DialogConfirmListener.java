/*
 * Shares one stateless instance, since confirming only dismisses the dialog it is given.
 */
package app.core.common.ui.activity;

import app.core.common.widget.dialog.FollowResultDialog;
import app.imageutil.BottomDialog;

/**
 * Confirm of the follow result: closes the dialog.
 */
public final class DialogConfirmListener implements FollowResultDialog.OnConfirmListener {

    /**
     * With no fields, this single instance can serve any number of dialogs.
     */
    public static final DialogConfirmListener INSTANCE = new DialogConfirmListener();

    @Override
    public void onConfirm(BottomDialog dialog) {
        dialog.dismiss();
    }
}
