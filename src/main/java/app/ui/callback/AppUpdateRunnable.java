/*
 * Runs the installed-app scan for the update screen. It stores the result in the shared
 * Constant.apkInfoEntityList, then makes an AppUpdateRefreshListener bound to this activity the
 * InstalledAppManager callback.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.AppUpdateActivity;

import app.imageloader.InstalledAppManager;

/**
 * 加载已安装应用列表并注册刷新回调
 */
public final class AppUpdateRunnable implements Runnable {
    private final AppUpdateActivity activity;

    public AppUpdateRunnable(AppUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppUpdateActivity self = activity;
        Constant.apkInfoEntityList = InstalledAppManager.getInstance().getInstalledApps(self.getContext());
        // The callback is set only after the list has been stored.
        InstalledAppManager.getInstance().callback = new AppUpdateRefreshListener(self);
    }
}
