package app.ui.dialog;

import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;

/**
 * The answer to the update dialog's download report: only logged, the download goes on either way.
 */
public final class StatisticsCallback implements OnHttpListener<Object> {
    public final UpdateDialog dialog;
    public final String tag;

    public StatisticsCallback(UpdateDialog dialog, String tag) {
        this.dialog = dialog;
        this.tag = tag;
    }

    @Override
    public void onSucceed(Object result) {
        Logger.d(tag + ": Index/Statistics " + result);
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
    }
}
