/*
 * Shows a centred dialog that explains why the app reads the phone number. Agree stores the
 * isAgreeReadPhone flag in MMKV, requests READ_PHONE_NUMBERS for the LoginActivity carried by the
 * listener, then closes the dialog. Cancel only closes it. Neither button does anything until a
 * listener is set.
 */
package com.zenlavel.yunjiwan.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.base.BaseDialog;
import com.base.action.AnimAction;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.helper.MMKVUtils;
import com.zenlavel.yunjiwan.ui.activity.LoginActivity;

import app.client.main.ui.callback.ReadPhoneConfirmListener;
import app.client.main.ui.callback.ReadPhonePermissionCallback;
import com.zenlavel.yunjiwan.aop.SingleClick;
import app.main.core.widget.dialog.ReadPhoneDialogListener;
import com.zenlavel.yunjiwan.app.permission.PermissionRequest;

/**
 * 读取本机号码的说明对话框：同意后申请读取手机号的权限
 */
public final class ReadPhoneDialog {

    /**
     * desc   : 读取手机号说明对话框
     */
    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        // 取消按钮
        public final TextView cancelButton;
        // 确认按钮
        public final TextView agreeButton;

        // 事件监听器
        public ReadPhoneDialogListener listener;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.read_phone_dialog);
            setAnimStyle(AnimAction.ANIM_SCALE);
            setGravity(Gravity.CENTER);
            // With cancelling and outside taps off, the dialog closes only through the dismiss
            // calls in onClick.
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            agreeButton = (TextView) findViewById(R.id.tv_ui_confirm);
            cancelButton = (TextView) findViewById(R.id.tv_ui_cancel);
            // Both buttons go to onClick, which tells them apart by reference.
            setOnClickListener(cancelButton, agreeButton);
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            if (v == cancelButton) {
                if (listener != null) {
                    BaseDialog dialog = getDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

            } else if (v == agreeButton) {
                if (listener != null) {
                    BaseDialog dialog = getDialog();
                    // The listener must be a ReadPhoneConfirmListener; any other
                    // ReadPhoneDialogListener makes this cast throw ClassCastException.
                    ReadPhoneConfirmListener confirmListener = (ReadPhoneConfirmListener) listener;
                    // 记录已同意，并申请读取手机号权限
                    MMKVUtils.get().putBoolean("isAgreeReadPhone", true);
                    LoginActivity activity = confirmListener.activity;
                    // The permission request is built on the activity taken from the listener, and
                    // its result goes to ReadPhonePermissionCallback for that same activity.
                    PermissionRequest permissions = new PermissionRequest(activity);
                    permissions.permission("android.permission.READ_PHONE_NUMBERS");
                    permissions.request(new ReadPhonePermissionCallback(activity));
                    // getDialog can be null before the dialog is created, so the dismiss is
                    // guarded.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        }
    }
}
