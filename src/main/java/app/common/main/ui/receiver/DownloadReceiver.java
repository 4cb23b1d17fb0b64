package app.common.main.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenlavel.yunjiwan.base.Constant;

/**
 * Hears the package broadcasts (added, replaced, removed) that a store screen registers it for:
 * reads the installed packages into Constant.installPackageList again, then tells the screen which
 * package changed, so its rows can switch between 安装 and 打开 or drop a removed app.
 */
public class DownloadReceiver extends BroadcastReceiver {

    public PackageChangeListener listener;

    public interface PackageChangeListener {
        /**
         * @param action      Intent.ACTION_PACKAGE_ADDED, ACTION_PACKAGE_REPLACED or ACTION_PACKAGE_REMOVED
         * @param packageName the package that changed
         */
        void onPackageChanged(String action, String packageName);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        Constant.installPackageList = context.getPackageManager().getInstalledPackages(0);
        if (listener != null) {
            listener.onPackageChanged(intent.getAction(), data.getSchemeSpecificPart());
        }
    }
}
