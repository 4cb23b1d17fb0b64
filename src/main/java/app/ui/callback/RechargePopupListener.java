/*
 * Handles the confirm button of the recharge bottom dialog in EasyPlayActivity. It opens
 * OpenVipActivity with type 2, dismisses the dialog, and then releases the play session.
 */
package app.ui.callback;

import android.view.View;

import app.imageutil.BottomDialog;

import com.zenlavel.base.https.Logger;
import com.zenlavel.yunjiwan.ui.activity.EasyPlayActivity;
import com.zenlavel.yunjiwan.ui.activity.OpenVipActivity;

import java.util.Objects;

public final class RechargePopupListener implements BottomDialog.BottomDialogClickListener {
    private final EasyPlayActivity activity;

    @Override
    public final void onClick(BottomDialog dialog, View view) {
        EasyPlayActivity activity = this.activity;
        // Throws NullPointerException right away if the listener was built with a null activity.
        Objects.requireNonNull(activity);

        Logger.d("=====showRechargePopup( setOnClickListener(R.id.tv_recharge_ok  will release... ");

        OpenVipActivity.startWithType(activity.getContext(), true, 2);
        dialog.dismiss();
        activity.releaseSession();
    }

    public RechargePopupListener(EasyPlayActivity activity) {
        this.activity = activity;
    }
}
