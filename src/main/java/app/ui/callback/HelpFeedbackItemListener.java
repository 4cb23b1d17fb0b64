/*
 * Binds a HelpFeedbackActivity to HelpFeedbackAdapter's listener interface by keeping it in a
 * field set once at construction.
 */
package app.ui.callback;

import app.ui.adapter.HelpFeedbackAdapter;
import com.zenlavel.yunjiwan.ui.activity.HelpFeedbackActivity;

public final class HelpFeedbackItemListener implements HelpFeedbackAdapter.HelpFeedbackListener {

    public final HelpFeedbackActivity activity;

    public HelpFeedbackItemListener(HelpFeedbackActivity activity) {
        this.activity = activity;
    }
}
