/*
 * Binds an AppUpdateActivity to the download adapter's action-listener interface and keeps the
 * activity for use in callbacks.
 */
package app.ui.callback;

import app.ui.adapter.DownloadAdapter;

import com.zenlavel.yunjiwan.ui.activity.AppUpdateActivity;

public final class AppUpdateActivityListener implements DownloadAdapter.DownloadActionListener {
    public final AppUpdateActivity activity;

    public AppUpdateActivityListener(AppUpdateActivity activity) {
        this.activity = activity;
    }

}
