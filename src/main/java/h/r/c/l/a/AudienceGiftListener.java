package h.r.c.l.a;

import com.zenlavel.yunjiwan.ui.activity.ChatRoomAudienceActivity;

import app.ui.dialog.GiftDialogListener2;

/**
 * A gift sent from the listener's gift dialog shows in the room and goes to its members.
 */
public final class AudienceGiftListener implements GiftDialogListener2 {
    public final ChatRoomAudienceActivity activity;

    public AudienceGiftListener(ChatRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGiftSent(String fromNick, String toNick, String giftIconUrl) {
        ChatRoomAudienceActivity.sendGiftMsg(activity, fromNick, toNick, giftIconUrl);
    }
}
