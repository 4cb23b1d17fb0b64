/*
 * Reports a failed role-change message: any nonzero code shows a set or cancel wording chosen by
 * the stored type, with the code appended; success does nothing.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.annotation.SuppressLint;

import com.zenlavel.yunjiwan.chat.source.TRTCVoiceRoomCallback;

public class SetManagerMsgCallback implements TRTCVoiceRoomCallback.ActionCallback {
    private final SetManagerListener outer;

    public SetManagerMsgCallback(SetManagerListener setManagerListener) {
        this.outer = setManagerListener;
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onCallback(int code, String msg) {
        if (code != 0) {
            ChatVoiceRoomActivity activity = outer.activity;
            activity.toast(3 == outer.type ? ("设为管理失败" + code) : ("取消管理失败" + code));
        }
    }
}
