/*
 * Holds the ReportActivity given at construction as a ReportTypeAdapter.ReportTypeListener, and
 * declares no methods of its own.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.ReportActivity;

import app.ui.adapter.ReportTypeAdapter;

/**
 * Report type listener bound to a ReportActivity.
 */
public final class ReportActionHandler implements ReportTypeAdapter.ReportTypeListener {

    public final ReportActivity activity;

    public ReportActionHandler(ReportActivity activity) {
        this.activity = activity;
    }
}
