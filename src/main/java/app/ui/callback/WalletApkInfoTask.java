/*
 * Reads the installed apps for the wallet screen's context and stores the result in the shared
 * Constant.apkInfoEntityList, replacing the previous list; unlike the download manager task, it
 * registers no reload callback.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.AppWalletActivity;

import app.imageloader.InstalledAppManager;

public final class WalletApkInfoTask implements Runnable {
    public final AppWalletActivity activity;

    public WalletApkInfoTask(AppWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Constant.apkInfoEntityList = InstalledAppManager.getInstance().getInstalledApps(activity.getContext());
    }
}
