/*
 * Refreshes the app detail screen from fresh package and download data. It reads the installed
 * packages into the activity, finds this app's download task, sets the main button, then rebuilds
 * the recommendation rows through LoadAppsRunnable.rows.
 */
package app.core.base.ui.activity;

import com.app.core.ui.fragment.LoadAppsRunnable;
import com.arialyy.aria.core.download.DownloadEntity;
import com.zenlavel.yunjiwan.entity.AppEntity;
import com.zenlavel.yunjiwan.helper.Utils;
import com.zenlavel.yunjiwan.ui.activity.AppDetailActivity;

import java.util.List;

/**
 * 详情到达后（稍后在主线程）：读已安装的应用，按下载任务和安装状态设详情页的按钮，
 * 把相关推荐变成列表的行（有下载任务的用任务本身，没有的新建一个，md5Code 记 202 打开或 203 下载）。
 */
public final class DetailUpdateTask implements Runnable {
    public final AppDetailActivity activity;
    public final List<AppEntity> apps;
    public final boolean isUpdate;

    public DetailUpdateTask(AppDetailActivity activity, List<AppEntity> apps, boolean isUpdate) {
        this.activity = activity;
        this.apps = apps;
        this.isUpdate = isUpdate;
    }

    @Override
    public void run() {
        // The snapshot is stored on the activity, so the lookups below and the row rebuild use the
        // same list.
        activity.installedPackages = activity.getPackageManager().getInstalledPackages(0);
        List<DownloadEntity> tasks = activity.cacheHelper.getTaskList();
        // detailEntity has to be set before this runs, since its package name drives both the task
        // and the install lookup.
        String packageName = activity.detailEntity.getPackage_name();
        DownloadEntity own = LoadAppsRunnable.taskOf(tasks, packageName);
        // The app counts as installed when isInstalledBackVersion returns a non-empty string for
        // the package.
        boolean installed = !android.text.TextUtils.isEmpty(Utils.isInstalledBackVersion(activity.installedPackages, packageName));
        // The button takes the task's state when a task exists, otherwise STATE_COMPLETE if
        // installed, otherwise 203. For example, an installed app with no task gets STATE_COMPLETE
        // with percent 0.
        activity.updateButtonState(own != null ? own.getState() : installed ? DownloadEntity.STATE_COMPLETE : 203,
                own != null ? own.getPercent() : 0, packageName);
        activity.classifyAdapter.setData(LoadAppsRunnable.rows(activity.installedPackages, tasks, apps));
    }
}
