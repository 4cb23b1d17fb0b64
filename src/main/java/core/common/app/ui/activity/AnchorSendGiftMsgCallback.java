package core.common.app.ui.activity;

import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoomCallback;
import com.zenlavel.yunjiwan.ui.activity.ChatRoomAnchorActivity;

/**
 * The gift message reached the room, or not.
 */
public final class AnchorSendGiftMsgCallback implements TRTCVoiceRoomCallback.ActionCallback {
    public final ChatRoomAnchorActivity activity;

    public AnchorSendGiftMsgCallback(ChatRoomAnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(int code, String msg) {
        if (code != 0) {
            activity.toast("礼物赠送失败:\t" + code);
        }
    }
}
