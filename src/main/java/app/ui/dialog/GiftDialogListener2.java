package app.ui.dialog;

import app.imageutil.BaseDialog;

/**
 * Callbacks from GiftDialog2 for top-up requests and for gifts sent.
 */
public interface GiftDialogListener2 {
    void onRechargeRequested(BaseDialog dialog);

    void onGiftSent(String fromNick, String toNick, String giftIconUrl);
}
