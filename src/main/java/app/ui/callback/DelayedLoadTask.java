/*
 * A Runnable that, when run, creates a new PageClientTask for the same page client. It hands that
 * task to the post method of the client's activity field.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.GameBrowserViewActivity;

public final class DelayedLoadTask implements Runnable {
    public final GameBrowserViewActivity.PageClient pageClient;

    @Override
    public final void run() {
        GameBrowserViewActivity.PageClient pageClient = this.pageClient;
        pageClient.activity.post(new PageClientTask(pageClient));
    }

    public DelayedLoadTask(GameBrowserViewActivity.PageClient pageClient) {
        this.pageClient = pageClient;
    }
}
