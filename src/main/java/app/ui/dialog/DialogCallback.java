package app.ui.dialog;

import com.zenlavel.yunjiwan.entity.CrowdEntity;

/**
 * What a room member's card (CrowdUserDialog) asks of the room: open the member's page, set or
 * cancel him as manager, invite him to the mic or kick him off it; and the room's own actions on a
 * member.
 */
public interface DialogCallback {

    void onEnterHome(CrowdEntity crowd);

    /** Sets a plain member as manager, or cancels a manager. */
    void onSetManager(CrowdEntity crowd);

    /** Invites a member who is not on the mic, or kicks one who is. */
    void onInviteUpMic(CrowdEntity crowd);

    void onReportClick(int user_id);

    void onSetRoomManagerClick(int groupId, int userId, int type);

    void onCancelRoomManagerClick(int groupId, int userId, int type);

    void onSendGiftClick(int userId, int estDiamond, String thumb);

    void onKickGroupMember(int groupId, int userId, int type);

    void onKickDownMic(CrowdEntity entity, int index);
}
