/*
 * Reloads the browser view of the activity reached through the given WebClient holder each time
 * the attached view is clicked.
 */
package app.ui.callback;

import android.view.View;

import com.zenlavel.yunjiwan.ui.activity.BrowserViewActivity;

public final class BrowserReloadListener2 implements View.OnClickListener {
    private final BrowserViewActivity.WebClient holder;

    @Override
    public final void onClick(View view) {
        this.holder.activity.mBrowserView.reload();
    }

    public BrowserReloadListener2(BrowserViewActivity.WebClient holder) {
        this.holder = holder;
    }
}
