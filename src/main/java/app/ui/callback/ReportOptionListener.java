/*
 * Handles the choice made in the report screen's bottom item dialog.
 */
package app.ui.callback;

import app.imageutil.BottomDialog;
import app.ui.dialog.BottomItemCallback;
import com.zenlavel.yunjiwan.entity.BottomItemEntity;
import com.zenlavel.yunjiwan.ui.activity.ReportActivity;

/**
 * desc   : 举报选项回调
 */
public class ReportOptionListener implements BottomItemCallback {
    public final ReportActivity activity;

    public ReportOptionListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(BottomDialog dialog, BottomItemEntity bottom) {
        // Id 1 requests the permission with false and id 2 with true. Any other id starts no
        // request. In every case a non-null dialog is dismissed afterwards.
        if (1 == bottom.getId()) {
            ReportActivity.requestCameraPermission(activity, false);
        } else if (2 == bottom.getId()) {
            ReportActivity.requestCameraPermission(activity, true);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
