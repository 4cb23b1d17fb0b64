package app.ui.callback;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.DownloadManagerActivity;

import app.imageloader.InstalledAppManager;

/**
 * Binds the download manager screen as the installed-app callback, then loads the installed apps
 * into the shared list; the callback reloads the screen's rows once the list is read.
 */
public final class ApkInfoLoadTask implements Runnable {
    public final DownloadManagerActivity activity;

    public ApkInfoLoadTask(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InstalledAppManager.getInstance().callback = new DownloadManagerCallback(activity);
        // This replaces Constant.apkInfoEntityList, the same field WalletApkInfoTask writes.
        Constant.apkInfoEntityList = InstalledAppManager.getInstance().getInstalledApps(activity.getContext());
    }
}
