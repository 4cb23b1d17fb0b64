package app.ui.callback;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.DownloadManagerActivity;

import app.imageloader.InstalledAppManager;

/**
 * Loads the installed apps into the shared list, then binds a new installed-app callback to the
 * download manager screen.
 */
public final class ApkInfoLoadTask implements Runnable {
    public final DownloadManagerActivity activity;

    public ApkInfoLoadTask(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // This replaces Constant.apkInfoEntityList, the same field WalletApkInfoTask writes.
        Constant.apkInfoEntityList = InstalledAppManager.getInstance().getInstalledApps(activity.getContext());
        InstalledAppManager.getInstance().callback = new DownloadManagerCallback(activity);
    }
}
