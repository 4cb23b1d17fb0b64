/*
 * Builds a cancellable, centred dialog about reducing configuration, sized from the screen height.
 * Cancel dismisses the dialog directly, while confirm only passes the dialog to the public
 * listener. A dismiss listener built from the context runs on every dismissal, whether from the
 * cancel button, the back key or an outside touch.
 */
package com.zenlavel.yunjiwan.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.base.BaseDialog;
import com.base.action.AnimAction;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.helper.DensityUtil;

import com.zenlavel.yunjiwan.aop.SingleClick;
import app.main.core.widget.dialog.ReduceConfigDialogListener;
import app.main.core.widget.dialog.ReduceConfigDismissListener;

/**
 * desc   : 降低配置对话框
 */
public final class ReduceConfigDialog$Builder
        extends BaseDialog.Builder<ReduceConfigDialog$Builder> {

    // 取消按钮
    public final TextView cancelButton;
    // 确认按钮
    public final TextView confirmButton;

    /**
     * Read once in the constructor and used only to derive the dialog width.
     */
    public int screenHeight;
    // 事件监听器
    public ReduceConfigDialogListener listener;

    public ReduceConfigDialog$Builder(Context context) {
        super(context);

        setContentView(R.layout.reduce_config_dialog);
        screenHeight = DensityUtil.getScreenHeight(getContext());
        setAnimStyle(AnimAction.ANIM_SCALE);
        setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setBackgroundDimAmount(0.8f);
        // Multiplying before dividing keeps precision, and integer division truncates: a height of
        // 1081 gives 3243 / 4 = 810.
        setWidth(screenHeight * 3 / 4);

        cancelButton = (TextView) findViewById(R.id.tv_ui_cancel);
        confirmButton = (TextView) findViewById(R.id.tv_ui_confirm);
        TextView textView = (TextView) findViewById(R.id.tv_dialog_reduce_config);
        addOnDismissListener(new ReduceConfigDismissListener(context));
        setOnClickListener(cancelButton, confirmButton);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            // Dismissing here triggers the dismiss listener added in the constructor.
            dismiss();

        } else if (v == confirmButton) {
            // Confirm does not dismiss the dialog itself; closing it is left to the listener.
            if (listener != null) {
                listener.onConfirm(getDialog());
            }
        }
    }
}
