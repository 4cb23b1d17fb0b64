package h.r.c.l.a;

import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoomCallback;
import com.zenlavel.yunjiwan.ui.activity.ChatRoomAudienceActivity;

/**
 * The listener left the voice room: the screen closes (finish), or he enters the room he switched to
 * (the room id already set).
 */
public final class AudienceExitRoomCallback implements TRTCVoiceRoomCallback.ActionCallback {
    public final ChatRoomAudienceActivity activity;
    public final boolean finish;

    public AudienceExitRoomCallback(ChatRoomAudienceActivity activity, boolean finish) {
        this.activity = activity;
        this.finish = finish;
    }

    @Override
    public void onCallback(int code, String msg) {
        activity.hideDialog();
        if (finish) {
            activity.toast("退出成功");
            activity.finish();
        } else {
            activity.toast("切换成功");
            activity.mTRTCVoiceRoom.enterRoom(activity.mRoomId, new AudienceEnterRoomCallback(activity));
        }
    }
}
