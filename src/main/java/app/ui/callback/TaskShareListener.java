/*
 * Share-dialog listener for TaskActivity that turns the chosen platform id into a shareApp call.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.TaskActivity;

import app.ui.dialog.ShareDialogListener;

/**
 * 任务页面 - 分享
 */
public class TaskShareListener implements ShareDialogListener {

    public final TaskActivity activity;

    public TaskShareListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlatformSelected(int id) {
        // Constant.WxShare passes true and Constant.QqShare passes false to shareApp; any other id
        // does nothing.
        if (Constant.WxShare == id) {
            TaskActivity.shareApp(activity, true);
        } else if (Constant.QqShare == id) {
            TaskActivity.shareApp(activity, false);
        }
    }

    /**
     * Completion results are ignored.
     */
    @Override
    public void onShareComplete(Object result) {
    }
}
