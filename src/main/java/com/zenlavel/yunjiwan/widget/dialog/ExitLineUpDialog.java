/*
 * Asks the user to confirm leaving the cloud-play queue. QueueDialog's exit button builds it and
 * sets listener to a QueueDialogClickListener whose this$0 is that queue dialog, and both buttons
 * read the queue dialog from there. Leaving closes this dialog and sends the easyQueueOut request,
 * whose reply goes to a QueueOutCallback holding the queue dialog. Staying closes this dialog and
 * raises onExitLineUp on the queue dialog's event listener. Without a listener, neither button
 * does anything.
 */
package com.zenlavel.yunjiwan.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.base.BaseDialog;
import com.base.action.AnimAction;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.base.https.listener.HttpCallback;

import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.widget.dialog.DialogEventListener;
import app.core.main.widget.dialog.ExitLineUpListener;
import com.zenlavel.yunjiwan.widget.dialog.QueueDialog;
import app.core.main.widget.dialog.QueueDialogClickListener;
import app.core.main.widget.dialog.QueueOutCallback;

/**
 * Holds only the Builder and has no members of its own.
 */
public final class ExitLineUpDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public final TextView leaveQueueText;
        public final TextView cancelText;
        /**
         * Not set by the constructor, so the creator must assign it before the user taps; while it
         * is null, taps leave this dialog open.
         */
        public ExitLineUpListener listener;

        /**
         * Not cancelable, so back presses and outside taps are ignored. One of the two buttons must be
         * chosen.
         */
        public Builder(Context context) {
            super(context);
            setContentView(R.layout.exit_line_up_dialog);
            setAnimStyle(AnimAction.ANIM_SCALE);
            setGravity(Gravity.CENTER);
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            leaveQueueText = findViewById(R.id.leave_queue);
            cancelText = findViewById(R.id.cancel_txt);
            // Both views go to onClick, which tells them apart by identity.
            setOnClickListener(leaveQueueText, cancelText);
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            if (view == leaveQueueText){
               if (listener != null){
                   // May be null if the dialog was never created; the dismiss below is then
                   // skipped, but the queue-out request still goes out.
                   BaseDialog dialog = getDialog();
                   // listener must be a QueueDialogClickListener; any other type throws here.
                   QueueDialogClickListener clickListener = (QueueDialogClickListener) listener;
                   if (dialog != null) {
                       // This dialog closes before the queue-out request starts.
                       dialog.dismiss();
                   }
                   // 所属的排队弹窗
                   QueueDialog queueDialog = clickListener.this$0;
                   // 退出排队
                   EasyHttp.get(AppApplication.lifecycleOwner).api(YdnApi.easyQueueOut)
                           .request(new HttpCallback<>(new QueueOutCallback(queueDialog)));
               }
            } else if (view == cancelText){
                if (listener != null){
                    BaseDialog dialog = getDialog();
                    QueueDialogClickListener clickListener = (QueueDialogClickListener) listener;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The queue dialog is not dismissed here, so the user stays in the queue.
                    QueueDialog queueDialog = clickListener.this$0;
                    // If the queue dialog has no event listener, cancelling only closes this dialog.
                    DialogEventListener eventListener = queueDialog.listener;
                    if (eventListener != null) {
                        eventListener.onExitLineUp(queueDialog.getDialog());
                    }
                }
            }
        }
    }
}
