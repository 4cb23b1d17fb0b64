/*
 * Voice room facade for screens. Each action goes first to TXRoomService, which keeps the room,
 * its seats and its messages in an IM group. Only when the service answers with code 0 does this
 * class change the TRTC audio: creating a room enters as anchor, entering a room enters as
 * audience, taking a seat switches to anchor and starts the microphone, and leaving a seat
 * switches back. Exiting and destroying leave the audio at once, without waiting for the service.
 * The constructor links this room to the service, so service events reach the delegate set here.
 */
package com.zenlavel.yunjiwan.chat.source;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import java.util.HashMap;
import java.util.Map;

/**
 * 语音房间: the room's seats, members and messages go through TXRoomService (IM), its sound
 * through the TRTC audio engine. One instance per logged-in user.
 */
public class TRTCVoiceRoom {

    /**
     * Keyed by the IM login user at the time of the call, with an empty key when nobody is logged
     * in; this class never removes entries.
     */
    private static final Map<String, TRTCVoiceRoom> ROOMS = new HashMap<>();

    public TRTCVoiceRoomDelegate delegate;
    public final TXRoomService roomService;
    public final TRTCCloud audio;
    public int audioQuality = 2;

    /** The room of the logged-in user. */
    public static synchronized TRTCVoiceRoom sharedInstance(Context context) {
        String user = V2TIMManager.getInstance().getLoginUser();
        return ROOMS.computeIfAbsent(user == null ? "" : user, k -> new TRTCVoiceRoom(context));
    }

    private TRTCVoiceRoom(Context context) {
        roomService = TXRoomService.getInstance();
        // The service reads this room's delegate field on every event, so setDelegate can swap the
        // delegate at any time.
        roomService.voiceRoom = this;
        audio = TRTCCloud.sharedInstance(context);
    }

    public void setDelegate(TRTCVoiceRoomDelegate delegate) {
        this.delegate = delegate;
    }

    public void setSelfProfile(String userName, String avatarURL, TRTCVoiceRoomCallback.ActionCallback callback) {
        roomService.setSelfProfile(userName, avatarURL);
        if (callback != null) {
            // Success is reported at once; this callback does not wait for the IM profile update.
            callback.onCallback(0, "设置资料成功");
        }
    }

    /** Creates the room as its owner and enters its audio as an anchor. */
    public void createRoom(int roomId, TRTCVoiceRoomDef.RoomParam roomParam, TRTCVoiceRoomCallback.ActionCallback callback) {
        roomService.createRoom(String.valueOf(roomId), roomParam, (code, msg) -> {
            if (code == 0) {
                enterAudio(roomId, TRTCCloudDef.TRTCRoleAnchor);
            }
            // Called whether or not the action succeeded, so callback must not be null here, nor
            // in enterRoom, enterSeat or leaveSeat.
            callback.onCallback(code, msg);
        });
    }

    public void destroyRoom(TRTCVoiceRoomCallback.ActionCallback callback) {
        // Audio is left before the service replies; the method reference needs a non-null
        // callback.
        audio.exitRoom();
        roomService.destroyRoom(callback::onCallback);
    }

    /** Enters the room and its audio as a listener. */
    public void enterRoom(int roomId, TRTCVoiceRoomCallback.ActionCallback callback) {
        roomService.enterRoom(String.valueOf(roomId), (code, msg) -> {
            if (code == 0) {
                enterAudio(roomId, TRTCCloudDef.TRTCRoleAudience);
            }
            callback.onCallback(code, msg);
        });
    }

    public void exitRoom(TRTCVoiceRoomCallback.ActionCallback callback) {
        audio.exitRoom();
        roomService.exitRoom((code, msg) -> {
            if (callback != null) {
                callback.onCallback(code, msg);
            }
        });
    }

    /** Takes a seat: the audio switches to speaking. */
    public void enterSeat(int seatIndex, TRTCVoiceRoomCallback.ActionCallback callback) {
        roomService.takeSeat(seatIndex, (code, msg) -> {
            if (code == 0) {
                // The role switches before the microphone starts, and the microphone uses the
                // quality last set with setAudioQuality.
                audio.switchRole(TRTCCloudDef.TRTCRoleAnchor);
                audio.startLocalAudio(audioQuality);
            }
            callback.onCallback(code, msg);
        });
    }

    /** Leaves the seat: the audio switches to listening. */
    public void leaveSeat(TRTCVoiceRoomCallback.ActionCallback callback) {
        roomService.leaveSeat((code, msg) -> {
            if (code == 0) {
                // The microphone stops before the role returns to audience, the reverse of
                // enterSeat.
                audio.stopLocalAudio();
                audio.switchRole(TRTCCloudDef.TRTCRoleAudience);
            }
            callback.onCallback(code, msg);
        });
    }

    public void muteLocalAudio(boolean mute) {
        audio.muteLocalAudio(mute);
    }

    public void setAudioQuality(int quality) {
        // The value is only stored; it takes effect at the next enterSeat.
        audioQuality = quality;
    }

    public void sendRoomTextMsg(String message, TRTCVoiceRoomCallback.ActionCallback callback) {
        roomService.sendRoomTextMsg(message, callback::onCallback);
    }

    public void sendRoomCustomMsg(String cmd, String message, TRTCVoiceRoomCallback.ActionCallback callback) {
        roomService.sendRoomCustomMsg(cmd, message, callback::onCallback);
    }

    private void enterAudio(int roomId, int role) {
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        // The TRTC room uses the same number as the IM group, which the service holds as a decimal
        // string.
        params.roomId = roomId;
        params.userId = roomService.userId;
        params.role = role;
        audio.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM);
    }
}
