/*
 * When the installed-app manager reports completion, reloads the activity's downloaded-app list
 * and redraws its adapter.
 */
package app.ui.callback;

import app.imageloader.InstalledAppManager;

import com.zenlavel.yunjiwan.ui.activity.AppUpdateActivity;

public final class AppUpdateRefreshListener implements InstalledAppManager.Callback {
    public final AppUpdateActivity activity;

    public AppUpdateRefreshListener(AppUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        AppUpdateActivity activity = this.activity;
        // Skipped while the activity is finishing or before its adapter exists, so views that are
        // being torn down or are not yet built are not touched.
        if (!activity.isFinishing() && activity.appAdapter != null) {
            activity.loadDownloadedApps();
            activity.appAdapter.notifyDataSetChanged();
        }
    }
}
