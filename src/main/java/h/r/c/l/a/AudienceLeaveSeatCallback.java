/*
 * Handles the listener leaving his seat: on success it tells the room and reloads the member list;
 * on failure it toasts msg and code.
 */
package h.r.c.l.a;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoomCallback;
import com.zenlavel.yunjiwan.ui.activity.ChatRoomAudienceActivity;

/**
 * The listener left his seat: the room hears it and the member list reloads.
 */
public final class AudienceLeaveSeatCallback implements TRTCVoiceRoomCallback.ActionCallback {
    public final ChatRoomAudienceActivity activity;

    public AudienceLeaveSeatCallback(ChatRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(int code, String msg) {
        if (code == 0) {
            // The message carries the current user's own nickname and avatar from
            // Constant.userInfo, with the flag false.
            ChatRoomAudienceActivity.sendMicStateMsg(activity, Constant.userInfo.getNickname(), Constant.userInfo.getFigureurl(), false);
            // The reload comes after the message so the list shows the freed seat.
            activity.loadCrowds();
        } else {
            activity.toast(msg + "\tcode:" + code);
        }
    }
}
