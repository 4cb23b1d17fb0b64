/*
 * Asks InstalledAppManager for the installed apps, using the user property activity's context, and
 * stores the result in the shared static Constant.apkInfoEntityList, replacing any earlier list.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.UserPropertyActivity;

import app.imageloader.InstalledAppManager;

// 读取安装包信息列表
public final class LoadApkInfoTask implements Runnable {

    public final UserPropertyActivity userPropertyActivity;

    public LoadApkInfoTask(UserPropertyActivity activity) {
        userPropertyActivity = activity;
    }

    @Override
    public void run() {
        Constant.apkInfoEntityList = InstalledAppManager.getInstance().getInstalledApps(userPropertyActivity.getContext());
    }
}
