/*
 * Reacts to any package broadcast by reloading the detail screen.
 */
package app.core.base.ui.activity;

import app.common.main.ui.receiver.DownloadReceiver;

import com.zenlavel.yunjiwan.ui.activity.AppDetailActivity;

/**
 * 有应用装上时重新读详情，按钮和推荐列表随之显示“打开”。
 */
public final class PackageReceiverListener implements DownloadReceiver.PackageChangeListener {
    public final AppDetailActivity activity;

    public PackageReceiverListener(AppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPackageChanged(String action, String packageName) {
        // The action and package are ignored, so installs, updates and removals of any app all
        // trigger loadDetail(true).
        activity.loadDetail(true);
    }
}
