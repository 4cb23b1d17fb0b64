package lib.common.core.ui.activity;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.UninstallManagerActivity;

/**
 * Run shortly after the uninstall screen resumes: reads the installed packages again (apps may have
 * come or gone meanwhile) and builds the list.
 */
public final class UninstallResumeTask implements Runnable {
    public final UninstallManagerActivity activity;

    public UninstallResumeTask(UninstallManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Constant.installPackageList = activity.getPackageManager().getInstalledPackages(0);
        activity.loadUninstallList();
    }
}
