/*
 * Applies a download task's state to the app-update screen's list: each row whose id equals the
 * task entity's id is replaced by that entity, and when the entity is complete the screen's
 * downloaded-app list is refreshed. Nothing happens when the task or its entity is null, or the
 * adapter data is null or empty.
 */
package app.ui.callback;

import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.zenlavel.yunjiwan.ui.activity.AppUpdateActivity;

import java.util.List;

public final class DownloadRefreshTask2 implements Runnable {
    public final AppUpdateActivity activity;
    public final DownloadTask downloadTask;

    public DownloadRefreshTask2(AppUpdateActivity activity, DownloadTask downloadTask) {
        this.activity = activity;
        this.downloadTask = downloadTask;
    }

    @Override
    public final void run() {
        AppUpdateActivity activity = this.activity;
        DownloadTask task = this.downloadTask;
        List<DownloadEntity> getApps = activity.appAdapter.getData();
        if (task == null || getApps == null || getApps.size() == 0) {
            return;
        }

        long taskId;
        AbsEntity absEntity = task.getEntity();
        if (absEntity != null) {
            taskId = absEntity.getId();
        } else {
            return;
        }
        for (int i = 0; i < getApps.size(); i++) {
            DownloadEntity downloadEntity = getApps.get(i);
            // Every row with a matching id is updated, not only the first.
            if (taskId == downloadEntity.getId()) {
                // update
                activity.appAdapter.setItem(i, (DownloadEntity) absEntity);

                //if download is completed
                if (DownloadEntity.STATE_COMPLETE == absEntity.getState()) {
                    // Runs once per matching row, so two rows with the same id trigger two
                    // refreshes.
                    activity.refreshDownloadedApps();
                }
            }
        }
    }
}
