/*
 * Implements DownloadAdapter2's state-listener interface and keeps only the
 * DownloadManagerActivity passed to its constructor; it declares no callback methods of its own.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.DownloadManagerActivity;

import app.ui.adapter.DownloadAdapter2;

/**
 * 下载管理 - Adapter回调2
 */
public final class DownloadManagerCallback2 implements DownloadAdapter2.DownloadStateListener {

    public final DownloadManagerActivity activity;

    public DownloadManagerCallback2(DownloadManagerActivity activity) {
        this.activity = activity;
    }

}
