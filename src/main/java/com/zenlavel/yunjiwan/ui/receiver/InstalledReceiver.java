package com.zenlavel.yunjiwan.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hears the package broadcasts that a download screen registers it for. An added (or replaced)
 * package is an install that succeeded: {@link #listener} hears it with the package name;
 * {@link #packageListener} hears every change with the broadcast's data ("package:com.example").
 */
public class InstalledReceiver extends BroadcastReceiver {

    public InstalledListener listener;
    public PackageListener packageListener;

    /** An install finished: whether it succeeded and the package's name. */
    public interface InstalledListener {
        void onAppInfoLoaded(boolean success, String packageName);
    }

    /** The same call under the name the download manager uses. */
    public interface OnInstallListener extends InstalledListener {
        void onInstallResult(boolean isSuccess, String packageName);

        @Override
        default void onAppInfoLoaded(boolean success, String packageName) {
            onInstallResult(success, packageName);
        }
    }

    public interface PackageListener {
        /**
         * @param isInstalled true when the package was added, false when it was removed
         * @param dataString  the broadcast's data, "package:" + the package name
         */
        void onPackageChanged(boolean isInstalled, String dataString);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        boolean installed = !Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction());
        if (installed && listener != null) {
            listener.onAppInfoLoaded(true, data.getSchemeSpecificPart());
        }
        if (packageListener != null) {
            packageListener.onPackageChanged(installed, intent.getDataString());
        }
    }
}
