/*
 * Bottom dialog click handler on the game detail screen that opens the VIP purchase screen with
 * fixed start arguments and then closes the dialog.
 */
package app.ui.callback;

import android.view.View;

import app.imageutil.BottomDialog;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;
import com.zenlavel.yunjiwan.ui.activity.OpenVipActivity;

public final class VipOpenClickListener implements BottomDialog.BottomDialogClickListener {
    public final GameDetailActivity activity;

    public VipOpenClickListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(BottomDialog dialog, View view) {
        OpenVipActivity.startWithType(activity.getContext(), true, 2);
        dialog.dismiss();
    }
}
