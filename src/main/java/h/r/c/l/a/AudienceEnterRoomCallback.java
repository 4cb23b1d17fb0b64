package h.r.c.l.a;

import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoomCallback;
import com.zenlavel.yunjiwan.ui.activity.ChatRoomAudienceActivity;

/**
 * The listener entered the voice room: the server counts him in the room; else the screen closes.
 */
public final class AudienceEnterRoomCallback implements TRTCVoiceRoomCallback.ActionCallback {
    public final ChatRoomAudienceActivity activity;

    public AudienceEnterRoomCallback(ChatRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(int code, String msg) {
        if (code == 0) {
            activity.mTRTCVoiceRoom.setAudioQuality(activity.mAudioQuality);
            ChatRoomAudienceActivity.joinCrowd(activity, activity.mCurrentUserType, 2);
        } else {
            activity.toast("进入房间失败:\t" + code);
            activity.finish();
        }
    }
}
