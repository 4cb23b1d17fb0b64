/*
 * Handles the queue dialog on the game detail screen: confirming closes the dialog and then
 * records the game as stopped, while dismissing only closes it.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;

import app.imageutil.BottomDialog;
import app.ui.dialog.QueueDialogListener;

public class GameDetailDialogListener2 implements QueueDialogListener
{
    public final GameDetailActivity activity;

    public GameDetailDialogListener2(GameDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onQueueConfirm(BottomDialog dialog, Object tag)
    {
        if (dialog != null) {
            dialog.dismiss();
        }

        // Runs even when dialog is null, since only the dismiss call is guarded.
        GameDetailActivity.recordGameStop(activity);
    }

    @Override
    public void onQueueDismiss(BottomDialog dialog)
    {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
