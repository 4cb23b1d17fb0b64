/*
 * Cancels a download task when its row is clicked, then refreshes the update screen's list. The
 * holder's adapter supplies the action listener, which is cast to AppUpdateActivityListener to
 * reach AppUpdateActivity. With no listener set, the click does nothing.
 */
package app.ui.adapter;

import android.view.View;

import com.zenlavel.yunjiwan.ui.activity.AppUpdateActivity;

import app.ui.callback.AppUpdateActivityListener;

/** DownloadAdapter.DownloadViewHolder - ClickHandler for android.view.View.OnClickListener */
public final class AppUpdateClickListener implements View.OnClickListener {
    public final DownloadAdapter.DownloadViewHolder owner;
    public final int position;
    public final long itemId;

    public AppUpdateClickListener(
            DownloadAdapter.DownloadViewHolder owner,
            int position, long itemId) {
        this.owner = owner;
        this.position = position;
        this.itemId = itemId;
    }

    @Override
    public final void onClick(View view) {
        DownloadAdapter.DownloadActionListener listener = owner.adapter.actionListener;
        if (listener != null) {
            AppUpdateActivity activity = ((AppUpdateActivityListener) listener).activity;
            // The task is chosen by itemId, not position. cancelTask runs before
            // refreshDownloadedApps, so the refresh comes after the cancel request has been made.
            activity.apkDownloadHelper.cancelTask(itemId, true);
            activity.refreshDownloadedApps();
        }
    }
}
