/*
 * Confirm/cancel action for a call prompt. Confirming opens the dialer with the stored number
 * through the held context; cancelling passes the event to DialogHelper.
 */
package app.ui.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.imageutil.MouseEventHandler;
import app.ui.dialog.ConfirmListener;
import app.ui.dialog.DialogHelper;

public final class DialPhoneAction implements ConfirmListener {
    public final String phoneNumber;
    public final Context context;

    public DialPhoneAction(String phoneNumber, Context context) {
        this.phoneNumber = phoneNumber;
        this.context = context;
    }

    @Override
    public final void onConfirm(MouseEventHandler event) {
        String phoneNumber = this.phoneNumber;
        Context ctx = this.context;
        final Intent intent = new Intent("android.intent.action.DIAL");
        // Uri.parse turns the stored string into the whole URI as-is, with no scheme added, so its
        // exact form decides what the dialer receives.
        intent.setData(Uri.parse(phoneNumber));
        intent.addFlags(268435456);
        ctx.startActivity(intent);
    }

    @Override
    public void onCancel(MouseEventHandler event){
        DialogHelper.handle(this, event);
    }

}
