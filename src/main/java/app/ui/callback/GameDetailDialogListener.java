/*
 * Handles clicks on GameDetailActivity's bottom dialog: any click shows the DialogManager dialog
 * bound to that activity, then dismisses the clicked bottom dialog; the clicked view is ignored.
 */
package app.ui.callback;

import android.view.View;

import com.zenlavel.yunjiwan.helper.DialogManager;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;

import app.imageutil.BottomDialog;

public final class GameDetailDialogListener implements BottomDialog.BottomDialogClickListener {

    public final GameDetailActivity gameDetailActivity;

    public GameDetailDialogListener(GameDetailActivity activity) {
        gameDetailActivity = activity;
    }

    @Override
    public void onClick(BottomDialog dialog, View view) {
        DialogManager.getInstance(gameDetailActivity).show();
        dialog.dismiss();
    }
}
