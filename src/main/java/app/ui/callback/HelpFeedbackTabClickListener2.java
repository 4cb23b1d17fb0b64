/*
 * Tab click handler that reaches the HelpFeedbackActivity through its tab holder and calls
 * loadFeedbackList(1) on every click, whatever view was clicked.
 */
package app.ui.callback;

import android.view.View;

import com.zenlavel.yunjiwan.ui.activity.HelpFeedbackActivity;

/**
 * Click listener that calls loadFeedbackList(1) on the HelpFeedbackActivity owning the tab holder.
 */
public final class HelpFeedbackTabClickListener2 implements View.OnClickListener {

    public final HelpFeedbackActivity.HelpFeedbackTabHolder tabOwner;

    public HelpFeedbackTabClickListener2(HelpFeedbackActivity.HelpFeedbackTabHolder tabOwner) {
        this.tabOwner = tabOwner;
    }

    @Override
    public final void onClick(View v) {
        HelpFeedbackActivity parent = tabOwner.activity;
        parent.loadFeedbackList(1);
    }
}
