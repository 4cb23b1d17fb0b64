/*
 * Implements AddImageAdapter's add-click interface for ReportActivity and holds only that
 * activity; no callback method is declared here.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.ReportActivity;

import app.ui.adapter.AddImageAdapter;

/**
 * 举报 - Adapter回调
 */
public final class ReportCallback implements AddImageAdapter.AddClickListener {

    public final ReportActivity activity;

    public ReportCallback(ReportActivity activity) {
        this.activity = activity;
    }

}
