/*
 * On any dismissal of the turn-came dialog, stops its countdown timer if one is still set and
 * clears the builder's reference to it.
 */
package app.core.main.widget.dialog;

import com.base.BaseDialog;
import com.zenlavel.yunjiwan.widget.dialog.LineUpSuccessDialog;

/** Stops the turn-came dialog's countdown whichever way it closes. */
public final class DismissListener implements BaseDialog.OnDismissListener {

    public final LineUpSuccessDialog.Builder builder;

    public DismissListener(LineUpSuccessDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onDismiss(BaseDialog dialog) {
        if (builder.countDownTimer != null) {
            builder.countDownTimer.stop();
            // Once the field is nulled, a later dismissal skips the stop call.
            builder.countDownTimer = null;
        }
    }
}
