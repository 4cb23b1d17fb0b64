/*
 * Callbacks for a message dialog's two buttons, each given the dialog.
 */
package app.client.main.widget.dialog;

import com.base.BaseDialog;

/**
 * 消息对话框的确定与取消
 */
public interface OnMessageListener {
    void onConfirm(BaseDialog dialog);

    void onCancel(BaseDialog dialog);
}
