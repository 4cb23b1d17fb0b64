package core.common.app.ui.activity;

import com.zenlavel.yunjiwan.ui.activity.ChatRoomAnchorActivity;

import app.ui.dialog.GiftDialogListener2;

/**
 * A gift sent from the anchor's gift dialog shows in the room and goes to its members.
 */
public final class AnchorGiftListener implements GiftDialogListener2 {
    public final ChatRoomAnchorActivity activity;

    public AnchorGiftListener(ChatRoomAnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGiftSent(String fromNick, String toNick, String giftIconUrl) {
        ChatRoomAnchorActivity.showGiftMsg(activity, fromNick, toNick, giftIconUrl);
    }
}
