package com.zenlavel.yunjiwan.chat.source;

/**
 * The voice room's data: the room as created, as seen by its members, its seats and its users.
 */
public class TRTCVoiceRoomDef {

    /** One seat: empty, taken (by userId) or closed; its microphone muted or not. */
    public static class SeatInfo {
        public static final int STATUS_UNUSED = 0;
        public static final int STATUS_USED = 1;
        public static final int STATUS_CLOSE = 2;

        public int status;
        public boolean mute;
        public String userId;
    }

    /** What the owner chooses when creating a room. */
    public static class RoomParam {
        public String roomName;
        public String coverUrl;
        public boolean needRequest;
        public int seatCount;
    }

    /** A member of the room. */
    public static class UserInfo {
        public String userId;
        public String userName;
        public String userAvatar;
    }

    /** The room as its members see it. */
    public static class RoomInfo {
        public int roomId;
        public String roomName;
        public String coverUrl;
        public String ownerId;
        public String ownerName;
        public boolean needRequest;
    }
}
