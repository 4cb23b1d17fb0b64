package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.AppUpdateActivity;

import app.core.main.ui.dialog.UpdateDialog;

/**
 * Implements UpdateDialog.Listener with no overrides and only keeps the activity.
 */
public final class AppUpdateCallback implements UpdateDialog.Listener {

    public final AppUpdateActivity appUpdateActivity;

    public AppUpdateCallback(AppUpdateActivity activity) {
        appUpdateActivity = activity;
    }
}
