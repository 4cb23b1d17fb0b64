/*
 * Stand-in for TUIKit's TRTCLiveRoom (Tencent's real-time audio room service, not served here): a
 * live audio room without its streaming engine. It keeps what it is asked (the room entered, the
 * profile, publishing, which audio is muted, the delegate) and answers every action at once with
 * success; there is no audio stream, so no room events come from it.
 */
package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class TRTCLiveRoom {

    private static final TRTCLiveRoom INSTANCE = new TRTCLiveRoom();

    public TRTCLiveRoomDelegate delegate;
    public int roomId;
    public String userName;
    public String avatarUrl;
    public boolean publishing;
    public boolean localAudioMuted;
    public boolean remoteAudioMuted;
    public final Set<String> mutedUsers = new HashSet<>();

    public static TRTCLiveRoom sharedInstance(Context context) {
        return INSTANCE;
    }

    public void setDelegate(TRTCLiveRoomDelegate delegate) {
        this.delegate = delegate;
    }

    public void setSelfProfile(String userName, String avatarUrl, TRTCLiveRoomCallback.ActionCallback callback) {
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        done(callback, "set profile");
    }

    public void enterRoom(int roomId, boolean useCDN, String cdnURL, TRTCLiveRoomCallback.ActionCallback callback) {
        this.roomId = roomId;
        done(callback, "enter room");
    }

    public void startPublish(String streamId, TRTCLiveRoomCallback.ActionCallback callback) {
        publishing = true;
        done(callback, "start publish");
    }

    public void stopPublish(TRTCLiveRoomCallback.ActionCallback callback) {
        publishing = false;
        done(callback, "stop publish");
    }

    /** There is no camera: nothing to stop. */
    public void stopCameraPreview() {
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public void muteAllRemoteAudio(boolean mute) {
        remoteAudioMuted = mute;
    }

    public void muteRemoteAudio(String userId, boolean mute) {
        if (mute) {
            mutedUsers.add(userId);
        } else {
            mutedUsers.remove(userId);
        }
    }

    /** Answers a request to join the anchor; no such requests come here. */
    public void responseJoinAnchor(String userId, boolean agree, String reason) {
    }

    public void exitRoom(TRTCLiveRoomCallback.ActionCallback callback) {
        roomId = 0;
        publishing = false;
        done(callback, "exit room");
    }

    private static void done(TRTCLiveRoomCallback.ActionCallback callback, String msg) {
        if (callback != null) {
            callback.onCallback(0, msg);
        }
    }
}
