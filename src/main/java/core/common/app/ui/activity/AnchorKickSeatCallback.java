/*
 * Runs after a member's seat is cleared. On success it broadcasts KickMic naming the member and
 * records him off the mic on the server; on failure it only toasts msg and code.
 */
package core.common.app.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.chat.base.TXCallback;
import com.zenlavel.yunjiwan.entity.CrowdEntity;
import com.zenlavel.yunjiwan.entity.MsgEntity;
import com.zenlavel.yunjiwan.ui.activity.ChatRoomAnchorActivity;

/**
 * The member's seat is emptied: he hears he is off the mic and the server is told so.
 */
public final class AnchorKickSeatCallback implements TXCallback {
    public final ChatRoomAnchorActivity activity;
    public final CrowdEntity crowd;

    public AnchorKickSeatCallback(ChatRoomAnchorActivity activity, CrowdEntity crowd) {
        this.activity = activity;
        this.crowd = crowd;
    }

    @Override
    public void onCallback(int code, String msg) {
        if (code != 0) {
            activity.toast(msg + "\tcode:" + code);
            return;
        }
        JSONObject message = new JSONObject();
        // The id is sent as a string, so user 42 gives {"userId":"42"}.
        message.put("userId", crowd.getUser_id() + "");
        activity.mTRTCVoiceRoom.sendRoomCustomMsg(MsgEntity.KickMic, message.toJSONString(), new AnchorTextMsgCallback(activity));
        // His type is kept and mic state 2 is sent; AudienceAdapter shows the mic mark only for 1,
        // so the mark goes after a reload.
        ChatRoomAnchorActivity.joinCrowd(activity, crowd.getType(), 2, crowd.getUser_id(), false);
    }
}
