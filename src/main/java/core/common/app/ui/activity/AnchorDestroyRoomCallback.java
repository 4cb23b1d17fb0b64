/*
 * Last step of room teardown: it logs whether the voice room was destroyed and hides the progress
 * dialog.
 */
package core.common.app.ui.activity;

import com.zenlavel.base.https.Logger;
import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoomCallback;
import com.zenlavel.yunjiwan.ui.activity.ChatRoomAnchorActivity;

/**
 * The voice room is dissolved.
 */
public final class AnchorDestroyRoomCallback implements TRTCVoiceRoomCallback.ActionCallback {
    public final ChatRoomAnchorActivity activity;

    public AnchorDestroyRoomCallback(ChatRoomAnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(int code, String msg) {
        Logger.d(code == 0 ? "destroy room success" : "destroy room failed:" + msg);
        // The dialog is hidden whatever the code, so a failed destroy does not leave it on screen.
        activity.hideDialog();
    }
}
