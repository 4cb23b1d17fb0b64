/*
 * Reloads the download manager's data and then hides its progress dialog, so the dialog stays up
 * until reloadData returns.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.DownloadManagerActivity;

public class DownloadManagerRefreshTask implements Runnable {

    public final DownloadManagerActivity activity;

    public DownloadManagerRefreshTask(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reloadData();
        activity.hideDialog();
    }

}
