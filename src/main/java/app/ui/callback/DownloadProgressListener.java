package app.ui.callback;

import android.os.Handler;

import com.zenlavel.yunjiwan.ui.activity.DownloadManagerActivity;

import app.ui.adapter.DownloadAdapter2;

/**
 * 下载管理 - 下载请求回调, 延时刷新
 */
public final class DownloadProgressListener implements DownloadAdapter2.DownloadHeaderListener {

    public final DownloadManagerActivity activity;

    public DownloadProgressListener(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadRequested(final int position, final long appVersionId) {
        // Only appVersionId is used, and position plays no part.
        activity.downloadHelper.cancelTask(appVersionId, true);
        activity.showDialog();
        // The refresh runs 1500 ms after the task is removed and the dialog shows, on the calling
        // thread's Looper.
        new Handler().postDelayed(new DownloadManagerRefreshTask(activity), 1500);
    }

}
