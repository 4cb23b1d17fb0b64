/*
 * Stand-in for TUIKit's TRTCLiveRoom (Tencent's real-time audio room service, not served here):
 * as far as the main screen uses it, stopping the publishing and leaving the room. There is no
 * audio stream, so both succeed at once.
 */
package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model;

public class TRTCLiveRoom {
    public void stopPublish(TRTCLiveRoomCallback.ActionCallback callback) {
        if (callback != null) {
            callback.onCallback(0, "stop publish");
        }
    }

    public void exitRoom(TRTCLiveRoomCallback.ActionCallback callback) {
        if (callback != null) {
            callback.onCallback(0, "exit room");
        }
    }
}
