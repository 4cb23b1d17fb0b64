package app.core.main.widget.dialog;

/** The listener of the turn-came dialog: the rank answer of the queue dialog that opened it. */
public final class LineUpSuccessListener {

    public final QueueDialogHttpCallback callback;

    public LineUpSuccessListener(QueueDialogHttpCallback callback) {
        this.callback = callback;
    }
}
