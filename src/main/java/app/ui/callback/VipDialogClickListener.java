/*
 * Bottom-dialog click handler for the game detail screen. Any click opens OpenVipActivity through
 * startWithType with the arguments true and 2, then closes the dialog.
 */
package app.ui.callback;

import android.view.View;

import app.imageutil.BottomDialog;

import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;
import com.zenlavel.yunjiwan.ui.activity.OpenVipActivity;

public final class VipDialogClickListener implements BottomDialog.BottomDialogClickListener{

    private final GameDetailActivity activity;

    public VipDialogClickListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(BottomDialog dialog, View view) {
        OpenVipActivity.startWithType(activity.getContext(),true,2);
        dialog.dismiss();
    }
}
