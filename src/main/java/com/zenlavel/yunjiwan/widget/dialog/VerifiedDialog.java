/*
 * A centered prompt with cancel and confirm buttons that cannot be dismissed any other way. Either
 * tap closes it, and only cancel reaches the listener, which receives the dialog.
 */
package com.zenlavel.yunjiwan.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.base.BaseDialog;
import com.base.action.AnimAction;
import com.zenlavel.yunjiwan.R;

//实名认证提示dialog：说明为什么要实名，取消则不认证
public final class VerifiedDialog {

    /** 点了“取消”：不做认证 */
    public interface OnListener {
        void onCancel(BaseDialog dialog);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {
        public final TextView cancelView;
        public final TextView confirmView;
        public OnListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_verified);
            setAnimStyle(AnimAction.ANIM_SCALE);
            setGravity(Gravity.CENTER);
            // Back presses and outside taps cannot close it, so the user must pick a button.
            setCancelable(false);
            cancelView = findViewById(R.id.tv_cancel);
            confirmView = findViewById(R.id.tv_confirm);
            setOnClickListener(cancelView, confirmView);
        }

        @Override
        public void onClick(View view) {
            // Dismissed first for both buttons; confirm has no callback here.
            dismiss();
            if (view == cancelView && listener != null) {
                listener.onCancel(getDialog());
            }
        }
    }
}
