/*
 * Carries a row index and a task entity in a Runnable so the adapter update can be posted.
 */
package app.core.base.ui.activity;

import com.arialyy.aria.core.download.DownloadEntity;
import com.zenlavel.yunjiwan.ui.activity.AppDetailActivity;

/**
 * 把一个下载任务的新状态放进相关推荐列表的第 index 行。
 */
public final class ProgressUpdateTask implements Runnable {
    public final AppDetailActivity activity;
    public final int index;
    public final DownloadEntity entity;

    public ProgressUpdateTask(AppDetailActivity activity, int index, DownloadEntity entity) {
        this.activity = activity;
        this.index = index;
        this.entity = entity;
    }

    @Override
    public void run() {
        // index is fixed when the task is built, so it must still refer to the same row when this
        // runs.
        activity.classifyAdapter.setItem(index, entity);
    }
}
