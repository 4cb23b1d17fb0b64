package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.AppUpdateActivity;

import app.ui.adapter.DownloadAdapter;

/**
 * Implements DownloadAdapter.DownloadListener with no overrides and only keeps the activity.
 */
public final class AppUpdateCallback implements DownloadAdapter.DownloadListener {

    public final AppUpdateActivity appUpdateActivity;

    public AppUpdateCallback(AppUpdateActivity activity) {
        appUpdateActivity = activity;
    }
}
