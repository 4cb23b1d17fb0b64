/*
 * Wraps one lazily built wait dialog for an activity. showDialog builds it on first use and reuses
 * it afterwards, skips an activity that is finishing or destroyed, and doesn't call show while it
 * is already showing. dismissDialog closes it only while it is showing.
 */
package app.widget.dialog;

import android.app.Activity;

import app.imageutil.BottomDialog;
import app.ui.dialog.WaitDialog;

/**
 * 加载中的等待框（应用的等待对话框）
 */
public class LoadingDialog {

    public final Activity activity;
    public BottomDialog dialog;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (dialog == null) {
            dialog = new WaitDialog(activity).build();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
