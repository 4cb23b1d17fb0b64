/*
 * Opens the keyboard on the host dialog's input field; InputDialog posts it once shown.
 */
package app.ui.dialog;

public final class KeyboardShowTask implements Runnable {
    public final InputDialog host;

    public KeyboardShowTask(InputDialog host) {
        this.host = host;
    }

    @Override
    public final void run() {
        InputDialog dlg = host;
        dlg.showKeyboard(dlg.inputView);
    }
}
