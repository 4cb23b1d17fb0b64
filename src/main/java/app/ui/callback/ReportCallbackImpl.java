/*
 * Binds a ReportActivity to the image adapter's click-listener interface by keeping the activity
 * in a final field.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.ReportActivity;

import app.ui.adapter.AddImageAdapter;

public final class ReportCallbackImpl implements AddImageAdapter.ImageClickListener {
    public final ReportActivity activity;

    public ReportCallbackImpl(ReportActivity activity) {
        this.activity = activity;
    }
}
