package lib.common.core.ui.activity;

import com.zenlavel.yunjiwan.ui.activity.UninstallManagerActivity;

import app.common.main.ui.receiver.DownloadReceiver;

/**
 * An app was removed: the uninstall list is built again without it.
 */
public final class UninstallPackageListener implements DownloadReceiver.PackageChangeListener {
    public final UninstallManagerActivity activity;

    public UninstallPackageListener(UninstallManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPackageChanged(String action, String packageName) {
        activity.loadUninstallList();
    }
}
