package app.common.main.ui.activity;

import com.arialyy.aria.core.download.DownloadEntity;
import com.zenlavel.yunjiwan.ui.activity.DownloadManageActivity;
import com.zenlavel.yunjiwan.ui.adapter.AppDownloadAdapter;

/**
 * An unfinished task's button on the download screen: pauses a running or waiting task, continues
 * a paused or failed one.
 */
public final class DownloadItemListener implements AppDownloadAdapter.OnItemListener {
    public final DownloadManageActivity activity;

    public DownloadItemListener(DownloadManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(DownloadEntity entity, int position) {
        int state = entity.getState();
        if (state == DownloadEntity.STATE_RUNNING || state == DownloadEntity.STATE_WAIT) {
            activity.cacheHelper.stopTask(entity.getId());
        } else {
            activity.cacheHelper.resumeTask(entity.getId());
        }
    }
}
