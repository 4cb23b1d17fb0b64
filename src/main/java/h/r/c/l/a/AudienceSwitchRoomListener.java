/*
 * Picks the next room from a room-list answer. Rooms whose group_id equals the current mRoomId are
 * dropped and one of the rest is chosen at random. exitCrowd(false) then runs while mRoomId still
 * holds the old room, and only after that does mRoomId take the chosen id. A non-zero code ends
 * like an empty list: the dialog hides and a no-more-rooms toast shows.
 */
package h.r.c.l.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.ImCrowdEntity;
import com.zenlavel.yunjiwan.ui.activity.ChatRoomAudienceActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Switching rooms: a random other room of the list; the listener leaves this one and enters it.
 */
public final class AudienceSwitchRoomListener implements OnHttpListener<Object> {
    public final ChatRoomAudienceActivity activity;

    public AudienceSwitchRoomListener(ChatRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = JSON.parseObject(result.toString());
        List<ImCrowdEntity> others = new ArrayList<>();
        if (json.getIntValue("code") == 0) {
            for (ImCrowdEntity room : JSON.parseArray(json.getJSONObject("data").getString("list"), ImCrowdEntity.class)) {
                // Compares as text, so mRoomId 7 matches group_id "7"; with ids "5", "7", "9" and
                // mRoomId 7, others holds 5 and 9 and nextInt(2) picks between them.
                if (!String.valueOf(activity.mRoomId).equals(room.getGroup_id())) {
                    others.add(room);
                }
            }
        }
        if (others.isEmpty()) {
            activity.hideDialog();
            activity.toast("当前已无更多房间");
            return;
        }
        activity.exitCrowd(false);
        activity.mRoomId = Integer.parseInt(others.get(new Random().nextInt(others.size())).getGroup_id());
    }

    @Override
    public void onFail(Exception e) {
        activity.hideDialog();
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
