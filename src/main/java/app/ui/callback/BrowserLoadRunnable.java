/*
 * When run, installs a BrowserReloadListener2 wrapping the held WebClient as the retry listener of
 * that client's activity.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.BrowserViewActivity;

public final class BrowserLoadRunnable implements Runnable {
    public final BrowserViewActivity.WebClient holder;

    public BrowserLoadRunnable(BrowserViewActivity.WebClient holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void run() {
        BrowserViewActivity.WebClient holder = this.holder;
        holder.activity.setRetryListener(new BrowserReloadListener2(holder));
    }
}
