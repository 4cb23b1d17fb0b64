package com.zenlavel.yunjiwan.helper;

import com.arialyy.aria.core.task.DownloadTask;

/**
 * What a screen hears from {@link CacheHelper}: every state change of every download task, on the
 * main thread.
 */
public interface CacheListener {

    void onWait(DownloadTask task);

    void onPre(DownloadTask task);

    void running(DownloadTask task);

    void taskStart(DownloadTask task);

    void taskResume(DownloadTask task);

    void taskStop(DownloadTask task);

    void taskCancel(DownloadTask task);

    void taskFail(DownloadTask task, Exception e);

    void taskComplete(DownloadTask task);
}
