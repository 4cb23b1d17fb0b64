package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.GameBrowserViewActivity;

/**
 * A page that failed to load: the screen shows its error state, whose tap reloads the page.
 */
public final class PageClientTask implements Runnable {
    public final GameBrowserViewActivity.PageClient pageClient;

    public PageClientTask(GameBrowserViewActivity.PageClient pageClient) {
        this.pageClient = pageClient;
    }

    @Override
    public void run() {
        pageClient.activity.showError(new ReloadClickListener(pageClient));
    }
}
