package app.ui.dialog;

import com.zenlavel.yunjiwan.entity.CrowdEntity;

/**
 * What a room member's card (CrowdUserDialog) asks of the room: open the member's page, set or
 * cancel him as manager, invite him to the mic or kick him off it; and the room's own actions on a
 * member, which a room without them leaves undone.
 */
public interface DialogCallback {

    void onEnterHome(CrowdEntity crowd);

    /** Sets a plain member as manager, or cancels a manager. */
    void onSetManager(CrowdEntity crowd);

    /** Invites a member who is not on the mic, or kicks one who is. */
    void onInviteUpMic(CrowdEntity crowd);

    default void onReportClick(int user_id) {
    }

    default void onSetRoomManagerClick(int groupId, int userId, int type) {
    }

    default void onCancelRoomManagerClick(int groupId, int userId, int type) {
    }

    default void onSendGiftClick(int userId, int estDiamond, String thumb) {
    }

    default void onKickGroupMember(int groupId, int userId, int type) {
    }

    default void onKickDownMic(CrowdEntity entity, int index) {
    }
}
