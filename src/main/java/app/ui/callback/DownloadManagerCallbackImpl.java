/*
 * Binds a DownloadManagerActivity to the download adapter's item-listener interface by keeping the
 * activity in a final field set by the constructor.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.DownloadManagerActivity;

import app.ui.adapter.DownloadAdapter2;

public final class DownloadManagerCallbackImpl implements DownloadAdapter2.DownloadItemListener {
    public final DownloadManagerActivity activity;

    public DownloadManagerCallbackImpl(DownloadManagerActivity activity) {
        this.activity = activity;
    }
}
