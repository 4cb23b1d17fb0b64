/*
 * Centered tip dialog with a close view and a VIP button: close only dismisses, while the VIP
 * button dismisses and then opens OpenVipActivity. Both views are routed to onClick, which tells
 * them apart by view id.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.ui.activity.OpenVipActivity;

import app.imageutil.BottomDialog;

public final class MemberTipDialog extends BottomDialog.Builder<MemberTipDialog> {

    public MemberTipListener listener;
    public final ImageView closeButton;
    public final TextView vipButton;

    public MemberTipDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_member_tip);

        setAnimStyle(R.style.ScaleAnimStyle);
        setGravity(Gravity.CENTER);
        setBackgroundDimAmount(0.2f);
        // With cancel turned off, closing goes through the two onClick branches.
        setCancelable(false);
        vipButton = findViewById(R.id.tv_mark_task3);
        closeButton = findViewById(R.id.rl_tip_close);

        setOnClickListener(this, vipButton, closeButton);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_tip_close) {
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            if (id == R.id.tv_mark_task3) {
                // The dialog is dismissed before the activity starts, using the builder's context.
                if (dialog != null) {
                    dialog.dismiss();
                }
                OpenVipActivity.startWithType(getContext(), false, 2);
            }
        }
    }
}
