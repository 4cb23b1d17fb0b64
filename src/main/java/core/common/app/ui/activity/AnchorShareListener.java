package core.common.app.ui.activity;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.ChatRoomAnchorActivity;

import app.ui.dialog.ShareDialogListener;

/**
 * The platform picked in the share dialog: WeChat with the app's icon, QQ with the user's avatar.
 */
public final class AnchorShareListener implements ShareDialogListener {
    public final ChatRoomAnchorActivity activity;

    public AnchorShareListener(ChatRoomAnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlatformSelected(int platform) {
        ChatRoomAnchorActivity.share(activity, Constant.WxShare == platform);
    }

    @Override
    public void onShareComplete(Object shareData) {
    }
}
