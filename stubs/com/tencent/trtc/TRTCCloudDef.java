/*
 * Stand-in for Tencent's real-time audio SDK (TRTC, com.tencent.trtc), which is not served: its
 * definitions that the app and its voice room use. See TRTCCloud.
 */
package com.tencent.trtc;

public class TRTCCloudDef {

    public static final int TRTC_APP_SCENE_VOICE_CHATROOM = 3;
    public static final int TRTCRoleAnchor = 20;
    public static final int TRTCRoleAudience = 21;

    /** Where and as whom to enter an audio room. */
    public static class TRTCParams {
        public int roomId;
        public String userId;
        public int role;
    }

    /** A speaker's volume (0-100). */
    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }
}
