package h.r.c.l.a;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.ui.activity.ChatRoomAudienceActivity;

import app.ui.dialog.ShareDialogListener;

/**
 * The platform picked in the share dialog: WeChat with the app's icon, QQ with the user's avatar.
 */
public final class AudienceShareListener implements ShareDialogListener {
    public final ChatRoomAudienceActivity activity;

    public AudienceShareListener(ChatRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlatformSelected(int platform) {
        ChatRoomAudienceActivity.shareRoom(activity, Constant.WxShare == platform);
    }

    @Override
    public void onShareComplete(Object shareData) {
    }
}
