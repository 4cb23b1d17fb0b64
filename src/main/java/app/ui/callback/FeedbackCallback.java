/*
 * Acts as the feedback-type adapter's listener and holds the submit-feedback activity; it declares
 * no methods of its own.
 */
package app.ui.callback;

import app.ui.adapter.FeedbackTypeAdapter;

import com.zenlavel.yunjiwan.ui.activity.SubmitFeedbackActivity;

public final class FeedbackCallback implements FeedbackTypeAdapter.FeedbackTypeListener {

    public final SubmitFeedbackActivity activity;

    public FeedbackCallback(SubmitFeedbackActivity activity) {
        this.activity = activity;
    }
}
