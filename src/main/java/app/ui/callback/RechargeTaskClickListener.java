/*
 * Bottom dialog click handler that opens TaskActivity, then dismisses the dialog and releases the
 * activity's session, in that order.
 */
package app.ui.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.imageutil.BottomDialog;

import com.zenlavel.base.https.Logger;
import com.zenlavel.yunjiwan.ui.activity.EasyPlayActivity;
import com.zenlavel.yunjiwan.ui.activity.TaskActivity;

public final class RechargeTaskClickListener implements BottomDialog.BottomDialogClickListener {
    public final EasyPlayActivity activity;

    public RechargeTaskClickListener(EasyPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(BottomDialog dialog, View it) {
        Logger.d("=====show TaskActivity( setOnClickListener(R.id.tv_recharge_task  will release... ");
        Context context = activity.getContext();
        Intent intent = new Intent(context, TaskActivity.class);
        // Android rejects startActivity from a non-Activity context unless FLAG_ACTIVITY_NEW_TASK
        // is set, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        dialog.dismiss();
        activity.releaseSession();
    }
}
