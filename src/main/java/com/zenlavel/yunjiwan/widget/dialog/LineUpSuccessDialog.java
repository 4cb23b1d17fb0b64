/*
 * Shows a notice that neither back nor an outside touch can close, with a 60-second countdown that
 * starts as soon as the builder is made. The close text only dismisses. The exit text stops and
 * drops the timer. Then, when a listener is set, it closes this dialog, reports onLineUpSuccess
 * with the owning QueueDialog's BaseDialog to that QueueDialog's event listener, and dismisses the
 * QueueDialog.
 */
package com.zenlavel.yunjiwan.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.base.BaseDialog;
import com.base.action.AnimAction;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.helper.countdown.CountDownTimerSupport;

import com.zenlavel.yunjiwan.aop.SingleClick;
import app.core.main.widget.dialog.CountDownFinishCallback;
import com.zenlavel.yunjiwan.widget.dialog.DialogEventListener;
import app.core.main.widget.dialog.DismissListener;
import app.core.main.widget.dialog.LineUpSuccessListener;
import com.zenlavel.yunjiwan.widget.dialog.QueueDialog;
import app.core.main.widget.dialog.QueueDialogHttpCallback;

public final class LineUpSuccessDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {
        public final TextView closeText;
        public final TextView countdownText;
        public final TextView exitText;
        public CountDownTimerSupport countDownTimer;
        public LineUpSuccessListener listener;

        @SuppressLint("MissingInflatedId")
        public Builder(Context context) {
            super(context);
            setContentView(R.layout.line_up_success_dialog);
            setAnimStyle(AnimAction.ANIM_SCALE);
            setGravity(Gravity.CENTER);
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            closeText = findViewById(R.id.leave_queue);
            countdownText = findViewById(R.id.font_text);
            exitText = findViewById(R.id.cancel_txt);
            // DismissListener receives this builder and runs whenever the dialog is dismissed,
            // whichever button caused it.
            addOnDismissListener(new DismissListener(this));
            setOnClickListener(closeText, exitText);
            countdownText.setText("60秒后自动退出");
            // Runs for 60500 ms with 1000 ms ticks, while the text starts at 60 seconds;
            // CountDownFinishCallback receives this builder and handles the timer's events.
            countDownTimer = new CountDownTimerSupport(60500L, 1000L);
            countDownTimer.setOnCountDownTimerListener(new CountDownFinishCallback(this));
            countDownTimer.start();
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            if (view == closeText) {
                dismiss();
            } else if (view == exitText) {
                // Stopped and cleared before anything else, so the timer cannot fire after the
                // exit path has run; the null check allows a repeated exit tap.
                if (countDownTimer != null){
                    countDownTimer.stop();
                    countDownTimer = null;
                }
                if (listener != null) {
                    BaseDialog dialog = getDialog();
                    QueueDialogHttpCallback callback = listener.callback;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // 所属的排队弹窗
                    QueueDialog queueDialog = callback.this$0;
                    DialogEventListener eventListener = queueDialog.listener;
                    if (eventListener != null) {
                        // The queue dialog's own BaseDialog is reported. The queue dialog is
                        // dismissed on the next line even when it has no event listener.
                        eventListener.onLineUpSuccess(queueDialog.getDialog());
                    }
                    callback.this$0.dismiss();
                }
            }
        }
    }
}
