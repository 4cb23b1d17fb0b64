/*
 * Handles the server reply to dissolving the anchor's room. Code 0 goes on to destroy the voice
 * room and leaves the progress dialog up. An error code or a network failure hides the dialog here
 * and toasts a reason.
 */
package core.common.app.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.ChatRoomAnchorActivity;

/**
 * The server dissolved the room: the anchor dissolves it in the voice room too and leaves.
 */
public final class AnchorDelCrowdListener implements OnHttpListener<Object> {
    public final ChatRoomAnchorActivity activity;

    public AnchorDelCrowdListener(ChatRoomAnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = JSON.parseObject(result.toString());
        if (json.getIntValue("code") == 0) {
            ChatRoomAnchorActivity.destroyRoom(activity);
        } else {
            // Every path that stops here must hide the dialog, or it stays on screen.
            activity.hideDialog();
            activity.toast(json.getString("msg"));
            Logger.d(json.getString("msg"));
        }
    }

    @Override
    public void onFail(Exception e) {
        activity.hideDialog();
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
