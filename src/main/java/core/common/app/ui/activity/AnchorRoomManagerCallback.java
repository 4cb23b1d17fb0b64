/*
 * Handles registration of the anchor's room. Success is only logged. ERROR_ROOM_ID_EXIT is logged
 * and ignored, and any other error toasts its code and message and closes the screen.
 */
package core.common.app.ui.activity;

import com.zenlavel.base.https.Logger;
import com.zenlavel.yunjiwan.chat.source.VoiceRoomManager;
import com.zenlavel.yunjiwan.ui.activity.ChatRoomAnchorActivity;

/**
 * The room is registered (or was already); else the screen says why and closes.
 */
public final class AnchorRoomManagerCallback implements VoiceRoomManager.ActionCallback {
    public final ChatRoomAnchorActivity activity;

    public AnchorRoomManagerCallback(ChatRoomAnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Logger.d("room registered");
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // A room id that already exists is not fatal, so the anchor stays on this screen.
        if (errorCode == ChatRoomAnchorActivity.ERROR_ROOM_ID_EXIT) {
            Logger.d(errorMsg);
        } else {
            activity.toast("创建房间失败[" + errorCode + "]:" + errorMsg);
            activity.finish();
        }
    }
}
