/*
 * Extends the common dialog builder with a message body and sends its confirm and cancel clicks to
 * an OnMessageListener. The message layout is inflated into the shared container. create refuses
 * to build while the message text is empty. Each button can dismiss the dialog before notifying
 * the listener.
 */
package com.zenlavel.yunjiwan.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.base.BaseDialog;
import com.zenlavel.yunjiwan.R;

import com.zenlavel.yunjiwan.aop.SingleClick;
import app.client.main.widget.dialog.OnMessageListener;

public final class MessageDialog$Builder extends CommonDialog$Builder<MessageDialog$Builder> {
    public final TextView messageView2;
    public OnMessageListener listener;

    public MessageDialog$Builder(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_message, container, false);
        // Index 1 places the message view after the container's first child instead of appending
        // it at the end.
        container.addView(view, 1);

        setBackgroundDimAmount(0.5f);

        messageView2 = findViewById(R.id.tv_message_msg);
    }

    @Override
    public BaseDialog create() {
        // 如果消息内容为空则抛出异常
        if ("".equals(messageView2.getText().toString())) {
            throw new IllegalArgumentException("Dialog message not null");
        }
        return super.create();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Buttons are matched by view id, so only tv_ui_confirm and tv_ui_cancel are handled.
        int id = v.getId();
        OnMessageListener listener;
        if (id == R.id.tv_ui_confirm) {
            // When autoDismiss is set, dismissal happens before the listener callback runs.
            if (autoDismiss) {
                dismiss();
            }
            listener = this.listener;
            if (listener != null) {
                BaseDialog dialog = getDialog();
                listener.onConfirm(dialog);
            }
        } else if (id == R.id.tv_ui_cancel) {
            if (autoDismiss) {
                dismiss();
            }
            listener = this.listener;
            if (listener != null) {
                BaseDialog dialog = getDialog();
                listener.onCancel(dialog);
            }
        }
    }
}
