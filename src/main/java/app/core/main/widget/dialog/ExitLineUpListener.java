package app.core.main.widget.dialog;

/**
 * The listener of {@link com.zenlavel.yunjiwan.widget.dialog.ExitLineUpDialog}: the queue dialog
 * that asked (see {@link QueueDialogClickListener}).
 */
public interface ExitLineUpListener {
}
