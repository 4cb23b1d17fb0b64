/*
 * Completes a kick after the cmd 8 message is sent. On success it sets the member's backend mic
 * flag to 2, keeping its type and sending no notice; on failure it shows the code.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.annotation.SuppressLint;

import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoomCallback;

public class KickSeatMsgCallback implements TRTCVoiceRoomCallback.ActionCallback {
    private final KickSeatCallback outer;

    public KickSeatMsgCallback(KickSeatCallback ks) {
        this.outer = ks;
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onCallback(int code, String msg) {
        if (code == 0) {
            int userId = outer.entity.getUser_id();
            outer.activity.setOrCancelManager(outer.entity.getType(), 2, userId, false);
        } else {
            outer.activity.toast("踢麦失败:\t" + code);
        }
    }
}
