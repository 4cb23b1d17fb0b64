/*
 * Answers the VIP prompt dialog shown on the game detail page. Closing only dismisses the dialog,
 * the primary button also finishes the page, and confirming opens the open/renew VIP screen.
 */
package app.ui.callback;

import app.imageutil.BottomDialog;
import app.ui.dialog.PlayControlListener;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;
import com.zenlavel.yunjiwan.ui.activity.OpenVipActivity;

/**
 * desc   : VIP状态回调
 */
public class GameDetailVipListener implements PlayControlListener {

    public final GameDetailActivity activity;

    public GameDetailVipListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 关闭提示框
     */
    @Override
    public void onClose(BottomDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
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
        // Without loaded user info the VIP screen always opens in its "not a member" mode.
        // Otherwise a getMember() of 0 passes false and any other value, for example 3, passes
        // true.
        if (Constant.userInfo == null) {
            OpenVipActivity.startFrom(activity.getContext(), false, "VideoPlayActivity");
        } else {
            OpenVipActivity.startFrom(activity.getContext(), (0 == Constant.userInfo.getMember() ? false : true),
                    "VideoPlayActivity");
        }
    }
}
