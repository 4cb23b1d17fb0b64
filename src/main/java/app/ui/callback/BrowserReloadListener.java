/*
 * Reloads the help/feedback web page when the attached view is clicked, reaching the browser view
 * through the PageClient's activity.
 */
package app.ui.callback;

import android.view.View;

import com.zenlavel.yunjiwan.ui.activity.HelpFeedbackBrowserActivity;

public final class BrowserReloadListener implements View.OnClickListener {

    public final HelpFeedbackBrowserActivity.PageClient browserHost;

    public BrowserReloadListener(HelpFeedbackBrowserActivity.PageClient browserHost) {
        this.browserHost = browserHost;
    }

    @Override
    public final void onClick(View v) {
        this.browserHost.activity.mBrowserView.reload();
    }
}
