/*
 * Toasts a failed gift message send with its code; a successful send shows nothing.
 */
package core.common.app.ui.activity;

import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoomCallback;
import com.zenlavel.yunjiwan.base.MActivity;

/**
 * The gift message reached the room, or not.
 */
public final class AnchorSendGiftMsgCallback implements TRTCVoiceRoomCallback.ActionCallback {
    public final MActivity activity;

    public AnchorSendGiftMsgCallback(MActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(int code, String msg) {
        // Only failures are reported, and msg is not shown.
        if (code != 0) {
            activity.toast("礼物赠送失败:\t" + code);
        }
    }
}
