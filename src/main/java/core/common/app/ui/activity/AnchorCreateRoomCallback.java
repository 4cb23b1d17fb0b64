package core.common.app.ui.activity;

import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoomCallback;
import com.zenlavel.yunjiwan.ui.activity.ChatRoomAnchorActivity;

/**
 * The room is created: the anchor enters it; else the screen says why and closes.
 */
public final class AnchorCreateRoomCallback implements TRTCVoiceRoomCallback.ActionCallback {
    public final ChatRoomAnchorActivity activity;

    public AnchorCreateRoomCallback(ChatRoomAnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(int code, String msg) {
        if (code == 0) {
            ChatRoomAnchorActivity.enterRoom(activity);
        } else {
            activity.toast("创建房间失败[" + code + "]:" + msg);
            activity.finish();
        }
    }
}
