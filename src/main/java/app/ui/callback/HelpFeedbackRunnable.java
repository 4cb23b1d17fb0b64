/*
 * When run, gives the page client's activity a retry listener: a BrowserReloadListener built
 * around the same page client holder.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.HelpFeedbackBrowserActivity;

public final class HelpFeedbackRunnable implements Runnable {
    public final HelpFeedbackBrowserActivity.PageClient holder;

    public HelpFeedbackRunnable(HelpFeedbackBrowserActivity.PageClient holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.activity.setRetryListener(new BrowserReloadListener(holder));
    }
}
