/*
 * Binds the download manager screen's list and status layout fields to views in its layout, and
 * clears them again. The constructor fails if either view is missing or has the wrong class.
 * unbind nulls both fields and throws if called a second time.
 */
package com.zenlavel.yunjiwan.ui.activity;

import butterknife.Unbinder;

import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import butterknife.internal.Utils;

public class DownloadManagerActivity_ViewBinding implements Unbinder {
    public com.zenlavel.yunjiwan.ui.activity.DownloadManagerActivity target;

    @androidx.annotation.UiThread
    public DownloadManagerActivity_ViewBinding(com.zenlavel.yunjiwan.ui.activity.DownloadManagerActivity target, android.view.View source) {
        this.target = target;

        // The field mRecyclerView is paired with the id rv_recycleview, and statusLayout must be
        // the app's own StatusLayout class.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.zenlavel.yunjiwan.R.id.rv_recycleview, "field 'mRecyclerView'", WrapRecyclerView.class);
        target.statusLayout = Utils.findRequiredViewAsType(source, com.zenlavel.yunjiwan.R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
    }

    @Override
    @androidx.annotation.CallSuper
    public void unbind() {
        com.zenlavel.yunjiwan.ui.activity.DownloadManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first is what lets a second unbind call detect that the bindings are
        // already cleared.
        this.target = null;

        target.mRecyclerView = null;
        target.statusLayout = null;
    }
}
