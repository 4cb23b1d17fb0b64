/*
 * Confirm-dialog listener: confirming passes the held activity and item list to
 * PermissionRequest.openSettings, and cancelling hands this listener and the dialog to
 * DialogHelper.handle.
 */
package app.imageloader;

import com.zenlavel.yunjiwan.app.permission.PermissionRequest;
import android.app.Activity;

import app.imageutil.BottomDialog;
import app.ui.dialog.ConfirmListener;
import app.ui.dialog.DialogHelper;

import java.util.List;

public final class ActivityRequester implements ConfirmListener {

    public final List items;
    public final Activity activity;

    @Override
    public final void onConfirm(BottomDialog dialog) {
        PermissionRequest.openSettings(this.activity, this.items);
    }

    @Override
    public void onCancel(BottomDialog dialog) {
        DialogHelper.handle(this, dialog);
    }

    /**
     * Both references are final and are set only here, so every confirm on this listener uses the
     * same activity and list.
     */
    public ActivityRequester(Activity activity, List items) {
        this.activity = activity;
        this.items = items;
    }
}
