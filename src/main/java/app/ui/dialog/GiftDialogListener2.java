package app.ui.dialog;

import app.imageutil.BottomDialog;

/**
 * Callbacks from GiftDialog2 for top-up requests and for gifts sent.
 */
public interface GiftDialogListener2 {
    /** A screen without a recharge page leaves the dialog open. */
    default void onRechargeRequested(BottomDialog dialog) {
    }

    void onGiftSent(String fromNick, String toNick, String giftIconUrl);
}
