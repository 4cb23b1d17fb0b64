/*
 * Confirm dialog showing a required message. Build refuses an empty one, and the confirm and
 * cancel buttons each call dismissIfAuto and then the matching ConfirmListener method with the
 * built dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;

import app.imageutil.BottomDialog;

/**
 *    desc   : 消息 Dialog
 */
public final class MessageDialog extends ConfirmDialog<MessageDialog> {

    /** 提示内容 */
    public final TextView messageView;
    /** 事件监听 */
    public ConfirmListener listener3;

    public MessageDialog(Context context) {
        super(context);
        setContentLayout(R.layout.message_dialog);
        messageView = findViewById(R.id.tv_message_message);
    }

    @Override
    public BottomDialog build() {
        // An empty message throws IllegalArgumentException, so the text must be set before build.
        if ("".equals(messageView.getText().toString())) {
            throw new IllegalArgumentException("Dialog message not null");
        }
        return super.build();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored; with a null listener3 the dialog can still
        // close.
        int id = v.getId();
        ConfirmListener listener;
        if (id == R.id.tv_ui_confirm) {
            dismissIfAuto();
            listener = listener3;
            if (listener != null) {
                listener.onConfirm(dialog);
            }
        } else {
            if (id == R.id.tv_ui_cancel) {
                dismissIfAuto();
                listener = listener3;
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            }
        }
    }
}
