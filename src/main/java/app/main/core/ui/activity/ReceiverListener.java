/*
 * Ignores both the action and the package name, so any package change the receiver reports reloads
 * the whole free zone on the page.
 */
package app.main.core.ui.activity;

import app.common.main.ui.receiver.DownloadReceiver;
import com.zenlavel.yunjiwan.ui.activity.FreeAreaActivity;

/** 免费专区开着时装好了一个应用：重新取专区，它的行变成已安装。 */
public final class ReceiverListener implements DownloadReceiver.PackageChangeListener {
    public final FreeAreaActivity activity;

    public ReceiverListener(FreeAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPackageChanged(String action, String packageName) {
        activity.requestFreeZone();
    }
}
