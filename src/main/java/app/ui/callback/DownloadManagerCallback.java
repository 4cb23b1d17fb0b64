/*
 * When the installed-app manager reports completion, makes the download manager screen reload its
 * data, unless that screen is already finishing.
 */
package app.ui.callback;

import app.imageloader.InstalledAppManager;

import com.zenlavel.yunjiwan.ui.activity.DownloadManagerActivity;

public final class DownloadManagerCallback implements InstalledAppManager.Callback {

    private final DownloadManagerActivity activity;

    public DownloadManagerCallback(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {

        if (!activity.isFinishing()) {
            activity.reloadData();
        }

    }
}
