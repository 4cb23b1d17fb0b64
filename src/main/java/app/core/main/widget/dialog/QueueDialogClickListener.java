package app.core.main.widget.dialog;

import com.zenlavel.yunjiwan.widget.dialog.QueueDialog;

/** Ties the leave-the-queue question to the queue dialog that asked it. */
public final class QueueDialogClickListener implements ExitLineUpListener {

    public final QueueDialog this$0;

    public QueueDialogClickListener(QueueDialog queueDialog) {
        this.this$0 = queueDialog;
    }
}
