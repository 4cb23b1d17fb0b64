package app.common.main.ui.activity;

import com.arialyy.aria.core.download.DownloadEntity;
import com.zenlavel.yunjiwan.ui.activity.DownloadManageActivity;
import com.zenlavel.yunjiwan.ui.adapter.AppDownloadAdapter;

/**
 * A finished task's button on the download screen: installs or opens the app.
 */
public final class DownloadButtonListener implements AppDownloadAdapter.OnButtonListener {
    public final DownloadManageActivity activity;

    public DownloadButtonListener(DownloadManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(DownloadEntity entity, int type, int position) {
        activity.buttonClick(entity, type, position);
    }
}
