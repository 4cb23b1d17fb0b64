/*
 * Events a voice room screen receives. In this code TXRoomService raises them from IM group
 * events, only for the room currently entered and only when a delegate is set on the linked
 * TRTCVoiceRoom.
 */
package com.zenlavel.yunjiwan.chat.source;

import com.tencent.trtc.TRTCCloudDef;

import java.util.List;

/**
 * What happens in the voice room that a screen hears of: the room, its seats, its members and
 * their messages.
 */
public interface TRTCVoiceRoomDelegate {

    void onError(int errorCode, String errorMsg);

    void onWarning(int warningCode, String warningMsg);

    void onDebugLog(String log);

    /** The owner dissolved the room. */
    void onRoomDestroy(String roomId);

    void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo);

    /**
     * Sent after every attribute update, with one entry per seat key from seat0 up to the first
     * missing index; status and userId are filled, but mute is not read from the seat data.
     */
    void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList);

    /**
     * Sent when a seat's user differs from the one held before, after any leave event for the same
     * seat.
     */
    void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo userInfo);

    void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo userInfo);

    void onSeatMute(int index, boolean isMute);

    void onSeatClose(int index, boolean isClose);

    /**
     * Sent once for each member in an IM join notice.
     */
    void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo);

    void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo);

    void onUserMicrophoneMute(String userId, boolean mute);

    void onUserVolumeUpdate(List<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume);

    void onRecvRoomTextMsg(String message, TRTCVoiceRoomDef.UserInfo userInfo);

    void onRecvRoomCustomMsg(String cmd, String message, TRTCVoiceRoomDef.UserInfo userInfo);

    void onReceiveNewInvitation(String id, String inviter, String cmd, String content);

    void onInviteeAccepted(String id, String invitee);

    void onInviteeRejected(String id, String invitee);

    void onInvitationCancelled(String id, String inviter);
}
