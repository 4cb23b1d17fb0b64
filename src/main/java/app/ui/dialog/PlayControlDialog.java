/*
 * Centered, non-cancelable dialog with cancel, confirm and close buttons, each forwarded to a
 * PlayControlListener. The showAdvert flag picks the cancel button's label and whether the close
 * icon shows. onClick passes the inverse of that flag, so the receiver can tell which label was
 * tapped. Taps are ignored until the caller sets listener.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.zenlavel.widget.view.SmartTextView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;

import app.imageutil.BottomDialog;

public final class PlayControlDialog extends BottomDialog.Builder<PlayControlDialog> {
    public final AppCompatTextView cancelButton;
    public final AppCompatTextView confirmButton;
    public PlayControlListener listener;
    public final ImageView closeButton;
    /**
     * Fixed at construction; it decides both the labels and the type sent on a cancel tap.
     */
    public boolean showAdvert;

    public PlayControlDialog(Context context, boolean showAdvert) {
        super(context);
        this.showAdvert = showAdvert;
        setContentView(R.layout.play_control_dialog);
        setAnimStyle(R.style.IOSAnimStyle);
        setGravity(Gravity.CENTER);
        setCancelable(false);
        cancelButton = findViewById(R.id.tv_cancel);
        CardView cardView = findViewById(R.id.cardview);
        confirmButton = findViewById(R.id.tv_confirm);
        closeButton = findViewById(R.id.iv_close);
        SmartTextView contentView = findViewById(R.id.tv_content);

        if (showAdvert) {
            closeButton.setVisibility(View.VISIBLE);
            cancelButton.setText(getString(R.string.view_advert));
        } else {
            cancelButton.setText(getString(R.string.quite));
            // INVISIBLE rather than GONE, so the close icon keeps its space in the layout.
            closeButton.setVisibility(View.INVISIBLE);
        }
        setOnClickListener(this, new View[]{cancelButton, confirmButton, closeButton});
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == cancelButton) {
            if (listener == null) return;
            // type is !showAdvert, so a dialog built with showAdvert = false sends true for its
            // quit label, and one built with true sends false for its view-advert label.
            listener.onPrimaryClick(dialog, !showAdvert);
        } else if (view == confirmButton) {
            if (listener == null) return;
            listener.onConfirm(dialog);
        } else if (view == closeButton) {
            if (listener == null) return;
            listener.onClose(dialog);
        }
    }
}
