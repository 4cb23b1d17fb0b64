/*
 * Reloads both app lists, 0 and 1, on every package change, ignoring the action and the package,
 * so each row's button state is recomputed from the installed packages.
 */
package com.app.core.ui.fragment;

import app.common.main.ui.receiver.DownloadReceiver;
import com.zenlavel.yunjiwan.ui.fragment.AppsEssentialFragment;

/** 有应用装上或更新时重新读两个列表，装好的应用显示“打开”。 */
public final class PackageListener implements DownloadReceiver.PackageChangeListener {
    public final AppsEssentialFragment fragment;

    public PackageListener(AppsEssentialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPackageChanged(String action, String packageName) {
        fragment.loadApps(0);
        fragment.loadApps(1);
    }
}
