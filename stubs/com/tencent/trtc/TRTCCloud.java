/*
 * Stand-in for Tencent's real-time audio SDK (TRTC), which is not served: an audio engine, not
 * rebuilt. It keeps what the voice room asks of it (the room, the role, the microphone on or muted)
 * and carries no sound.
 */
package com.tencent.trtc;

import android.content.Context;

public class TRTCCloud {

    private static final TRTCCloud INSTANCE = new TRTCCloud();

    /** The audio room entered (0: none), the role and whether the microphone is muted. */
    public int roomId;
    public int role = TRTCCloudDef.TRTCRoleAudience;
    public boolean localAudioStarted;
    public boolean localAudioMuted;

    public static TRTCCloud sharedInstance(Context context) {
        return INSTANCE;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        roomId = params.roomId;
        role = params.role;
    }

    public void exitRoom() {
        roomId = 0;
        localAudioStarted = false;
    }

    public void switchRole(int role) {
        this.role = role;
    }

    public void startLocalAudio(int quality) {
        localAudioStarted = true;
    }

    public void stopLocalAudio() {
        localAudioStarted = false;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }
}
