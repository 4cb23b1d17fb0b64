package app.common.main.ui.activity;

import com.zenlavel.yunjiwan.ui.activity.DownloadManageActivity;

import app.common.main.ui.receiver.DownloadReceiver;

/**
 * An app was installed or updated: the download screen marks its finished tasks again (安装 or 打开).
 */
public final class DownloadPackageListener implements DownloadReceiver.PackageChangeListener {
    public final DownloadManageActivity activity;

    public DownloadPackageListener(DownloadManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPackageChanged(String action, String packageName) {
        activity.loadTasks();
    }
}
