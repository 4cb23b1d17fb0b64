/*
 * Shows the message as a long toast on the given activity; BaseToolbarActivity.showToast posts it
 * to the UI thread.
 */
package app.ui.callback;

import android.widget.Toast;

public class ToastRunnable implements Runnable {
    private final BaseToolbarActivity activity;
    private final String message;

    public ToastRunnable(BaseToolbarActivity baseToolbarActivity, String str) {
        this.activity = baseToolbarActivity;
        this.message = str;
    }

    public void run() {
        Toast.makeText(this.activity, this.message, Toast.LENGTH_LONG).show();
    }
}
