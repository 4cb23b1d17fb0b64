/*
 * Calls loadFeedbackList(1) on the activity reached through the tab holder on every click,
 * ignoring which view fired; the holder is fixed at construction.
 */
package app.ui.callback;

import android.view.View;

import com.zenlavel.yunjiwan.ui.activity.HelpFeedbackActivity;

/**
 * 帮助与反馈 - Page选择
 */
public final class HelpFeedbackTabClickListener implements View.OnClickListener {

    public final HelpFeedbackActivity.HelpFeedbackTabHolder holder;

    public HelpFeedbackTabClickListener(HelpFeedbackActivity.HelpFeedbackTabHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.loadFeedbackList(1);
    }

}
