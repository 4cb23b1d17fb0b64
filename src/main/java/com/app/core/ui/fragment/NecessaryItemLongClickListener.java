/*
 * On a long press, finds the download task for the row's package_name through
 * LoadAppsRunnable.taskOf. It cancels that task by id, shows a toast and reloads both app lists,
 * so their rows are rebuilt from the remaining tasks.
 */
package com.app.core.ui.fragment;

import com.arialyy.aria.core.download.DownloadEntity;
import com.zenlavel.yunjiwan.ui.adapter.AppClassifyAdapter;
import com.zenlavel.yunjiwan.ui.fragment.AppsEssentialFragment;

/** 长按应用页的一行：删掉它的下载任务（连同文件），列表重新读取。 */
public final class NecessaryItemLongClickListener implements AppClassifyAdapter.OnItemLongClickListener {
    public final AppsEssentialFragment fragment;

    public NecessaryItemLongClickListener(AppsEssentialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemLongClick(DownloadEntity entity, int position) {
        DownloadEntity task = LoadAppsRunnable.taskOf(fragment.cacheHelper.getTaskList(),
                com.alibaba.fastjson.JSON.parseObject(entity.getStr()).getString("package_name"));
        // A row with no task, such as one never downloaded, is ignored without a toast.
        if (task != null) {
            fragment.cacheHelper.cancelTask(task.getId());
            fragment.toast("已删除下载任务");
            fragment.loadApps(0);
            fragment.loadApps(1);
        }
    }
}
