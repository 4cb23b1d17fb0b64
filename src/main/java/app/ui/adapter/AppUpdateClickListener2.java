/*
 * Cancels one download when its row's cancel control is tapped, then has the update screen reload
 * its downloaded apps. It reaches AppUpdateActivity through the adapter's actionListener, which
 * must be an AppUpdateActivityListener, and identifies the task by the fileId captured at bind
 * time.
 */
package app.ui.adapter;

import android.view.View;

import com.zenlavel.yunjiwan.ui.activity.AppUpdateActivity;

import app.ui.callback.AppUpdateActivityListener;

public final class AppUpdateClickListener2 implements View.OnClickListener {
    public final DownloadAdapter.DownloadViewHolder holder;
    public final int position;
    public final long fileId;

    public AppUpdateClickListener2(DownloadAdapter.DownloadViewHolder holder, int position, long fileId) {
        this.holder = holder;
        this.position = position;
        this.fileId = fileId;
    }

    @Override
    public final void onClick(View v) {
        DownloadAdapter.DownloadViewHolder holder = this.holder;
        long fileId = this.fileId;

        if (holder.adapter.actionListener != null) {
            AppUpdateActivity activity = ((AppUpdateActivityListener) holder.adapter.actionListener).activity;

            activity.apkDownloadHelper.cancelTask(fileId, true);
            // The reload is requested only after cancelTask returns, so it follows the cancel
            // request.
            activity.refreshDownloadedApps();
        }

    }
}
