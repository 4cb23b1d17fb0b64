/*
 * Stand-in for TUIKit's live room definitions (see TRTCLiveRoom): the room, its anchor and users.
 */
package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model;

public class TRTCLiveRoomDef {

    public static class TRTCLiveRoomInfo {
        public int roomId;
        public String roomName;
        public String ownerId;
    }

    public static class LiveAnchorInfo {
        public String userId;
        public String userName;
    }

    public static class TRTCLiveUserInfo {
        public String userId;
        public String userName;
        public String avatarUrl;
    }
}
