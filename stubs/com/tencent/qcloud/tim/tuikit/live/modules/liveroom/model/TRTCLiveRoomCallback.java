/*
 * Stand-in for TUIKit's TRTCLiveRoomCallback (see TRTCLiveRoom): the result of a room action,
 * code 0 for success.
 */
package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model;

public class TRTCLiveRoomCallback {
    public interface ActionCallback {
        void onCallback(int code, String msg);
    }
}
