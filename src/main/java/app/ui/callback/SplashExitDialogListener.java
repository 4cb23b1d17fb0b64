/*
 * Handles a click in the splash screen's exit dialog. It clears the dialogs held by DialogManager,
 * dismisses this one and finishes the splash activity.
 */
package app.ui.callback;

import android.view.View;

import app.imageutil.BottomDialog;
import com.zenlavel.yunjiwan.helper.DialogManager;
import com.zenlavel.yunjiwan.ui.activity.SplashActivity;

public final class SplashExitDialogListener implements BottomDialog.BottomDialogClickListener {

    public final SplashActivity activity;

    public SplashExitDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(BottomDialog dialog, View view) {
        // The manager is cleared before this dialog is dismissed and the activity finishes.
        DialogManager.getInstance(activity).clear();
        dialog.dismiss();
        activity.finish();
    }
}
