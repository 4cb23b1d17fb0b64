/*
 * Answers the VIP prompt dialog shown during video play. Closing reports the minutes used to the
 * activity, the primary button finishes the page, and confirming opens the open/renew VIP screen
 * in member or non-member mode.
 */
package app.ui.callback;

import app.imageutil.BottomDialog;
import app.ui.dialog.PlayControlListener;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.OpenVipActivity;
import com.zenlavel.yunjiwan.ui.activity.VideoPlayActivity;

/**
 * desc   : VIP状态回调
 */
public class VideoPlayVipListener implements PlayControlListener {

    public final VideoPlayActivity activity;

    public VideoPlayVipListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * 关闭提示框并上报使用时间
     */
    @Override
    public void onClose(BottomDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        //上报使用的时间
        long endTime = System.currentTimeMillis() / 1000 / 60;
        // Minutes used are the current epoch minute minus activity.startTimeMinutes, plus
        // activity.overTime. For example, start 1000, now 1004 and overTime 2 give 6.
        long currentTime = Math.round(endTime - activity.startTimeMinutes);
        currentTime += activity.overTime;
        // A total of zero or less is reported as 1, so at least one minute is always sent.
        currentTime = currentTime <= 0 ? 1 : currentTime;
        // The report is made after the dialog has been dismissed.
        activity.reportTimeOver(currentTime, true);
    }

    /**
     * 关闭提示框并结束页面
     */
    @Override
    public void onPrimaryClick(BottomDialog dialog, boolean isAuthorization) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The page finishes even when dialog is null.
        activity.finish();
    }

    /**
     * 打开开通VIP页面或者续费VIP页面
     */
    @Override
    public void onConfirm(BottomDialog dialog) {
        // Null user info always opens the non-member mode. Otherwise a getMember() of 0 gives
        // false and any other value gives true.
        if (Constant.userInfo == null) {
            OpenVipActivity.startFrom(activity.getContext(), false, "VideoPlayActivity");
        } else {
            OpenVipActivity.startFrom(activity.getContext(), (0 == Constant.userInfo.getMember()? false : true),
                    "VideoPlayActivity");
        }
    }
}
