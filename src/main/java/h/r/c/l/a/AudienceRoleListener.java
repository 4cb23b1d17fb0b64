/*
 * Handles the server's answer to setting a listener's role and mic. A code of 0 reloads the crowd
 * through loadCrowds, any other code toasts the server's msg, and a transport failure toasts a
 * fixed network message whatever the exception.
 */
package h.r.c.l.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.ui.activity.ChatRoomAudienceActivity;

/**
 * The listener's role and mic in the room are set: the member list reloads.
 */
public final class AudienceRoleListener implements OnHttpListener<Object> {
    public final ChatRoomAudienceActivity activity;

    public AudienceRoleListener(ChatRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = JSON.parseObject(result.toString());
        if (json.getIntValue("code") == 0) {
            activity.loadCrowds();
        } else {
            activity.toast(json.getString("msg"));
        }
    }

    @Override
    public void onFail(Exception e) {
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
