/*
 * Receives the result of kicking a member from a seat. A failure shows the message and code. On
 * success it broadcasts cmd 8 with the member's user id, so that member's client leaves its seat,
 * and passes on to KickSeatMsgCallback.
 */
package com.zenlavel.yunjiwan.ui.activity;

import com.alibaba.fastjson.JSON;
import com.zenlavel.yunjiwan.chat.base.TXCallback;
import com.zenlavel.yunjiwan.entity.CrowdEntity;

import java.util.HashMap;

public class KickSeatCallback implements TXCallback {
    final CrowdEntity entity;
    final ChatVoiceRoomActivity activity;

    public KickSeatCallback(ChatVoiceRoomActivity activity, CrowdEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onCallback(int code, String msg) {
        if (code != 0) {
            activity.toast(msg + "\tcode:" + code);
        } else {
            HashMap<Object, Object> map = new HashMap<>();
            map.put("userId", entity.getUser_id());
            activity.mTRTCVoiceRoom.sendRoomCustomMsg("8", JSON.toJSONString(map), new KickSeatMsgCallback(this));
        }
    }
}
