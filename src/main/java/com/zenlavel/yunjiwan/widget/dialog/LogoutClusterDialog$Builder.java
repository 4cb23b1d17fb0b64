/*
 * Builds a centered, scale-animated confirmation dialog which, on confirm, stops the cluster
 * session and exits the player on the activity held by the assigned listener. The constructor
 * wires both buttons to onClick and adds a ClusterDismissListener. activityHolder must be assigned
 * before a confirm click for that click to do anything.
 */
package com.zenlavel.yunjiwan.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.base.BaseDialog;
import com.base.action.AnimAction;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.ui.activity.EasyPlayActivity;

import com.zenlavel.yunjiwan.aop.SingleClick;
import app.client.main.ui.activity.EasyPlayLogoutListener;
import app.client.main.widget.dialog.ClusterDismissListener;

public final class LogoutClusterDialog$Builder extends BaseDialog.Builder<LogoutClusterDialog$Builder> {

    public final TextView cancelButton;
    public final TextView confirmButton;
    /**
     * The constructor leaves this null, and while it is null a confirm click does nothing and the
     * dialog stays open.
     */
    public EasyPlayLogoutListener activityHolder;

    public LogoutClusterDialog$Builder(Context context) {
        super(context);

        setContentView(R.layout.dialog_logout_cluster);
        setAnimStyle(AnimAction.ANIM_SCALE);
        setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setBackgroundDimAmount(0.8f);

        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);

        addOnDismissListener(new ClusterDismissListener(context));

        setOnClickListener(cancelButton, confirmButton);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Buttons are matched by reference, so a click on any other view is ignored.
        if (v == cancelButton) {
            dismiss();
        } else if (v == confirmButton) {
            EasyPlayLogoutListener listener = activityHolder;
            if (listener != null) {
                BaseDialog dialog = getDialog();
                EasyPlayActivity activity = listener.activity;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // stopCluster runs before exitPlayer, and both run after the dialog has been
                // dismissed.
                activity.stopCluster();
                activity.exitPlayer();
            }
        }
    }
}
