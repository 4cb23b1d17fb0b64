/*
 * Handles the server reply to a change of a member's role or mic state. An error code toasts the
 * server's msg and stops. On success it may tell the room about a manager change, then reloads the
 * member list so labels and mic marks refresh.
 */
package core.common.app.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.MsgEntity;
import com.zenlavel.yunjiwan.ui.activity.ChatRoomAnchorActivity;

/**
 * A member's role or mic was set: the room hears of a manager set or cancelled (notify), and the
 * member list reloads.
 */
public final class AnchorJoinCrowdListener implements OnHttpListener<Object> {
    public final ChatRoomAnchorActivity activity;
    public final boolean notify;
    /**
     * The role that was requested; 3 is the value AudienceAdapter labels 管理.
     */
    public final int type;

    public AnchorJoinCrowdListener(ChatRoomAnchorActivity activity, boolean notify, int type) {
        this.activity = activity;
        this.notify = notify;
        this.type = type;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = JSON.parseObject(result.toString());
        if (json.getIntValue("code") != 0) {
            activity.toast(json.getString("msg"));
            return;
        }
        if (notify) {
            // Type 3 announces SetManager and any other type CancelManager, with an empty JSON
            // body. A failed send only toasts and does not stop the reload.
            activity.mTRTCVoiceRoom.sendRoomCustomMsg(type == 3 ? MsgEntity.SetManager : MsgEntity.CancelManager, "{}",
                    new AnchorTextMsgCallback(activity));
        }
        activity.loadAudienceList();
    }

    @Override
    public void onFail(Exception e) {
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
