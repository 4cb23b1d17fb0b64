/*
 * Shows a centred, non-cancelable card for a queued game, with its position, queue time, avatar
 * and name. The main button reflects whether the player may enter yet. Clicks are routed to the
 * listener. Close and exit report a dismiss, the main button reports a confirm only when entry is
 * allowed, and the balance text opens the VIP screen and then reports a dismiss. The dialog itself
 * never dismisses, so closing it depends on the listener acting on these callbacks.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.imageloader.ImageLoaderHelper;
import app.imageutil.BottomDialog;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.entity.QueueGameEntity;
import com.zenlavel.yunjiwan.ui.activity.OpenVipActivity;
import com.zenlavel.yunjiwan.widget.CssTextView;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;

public final class QueueDialog extends BottomDialog.Builder<QueueDialog> {
    public final ImageView avatarView;
    /**
     * Read once from the queue entity in the constructor. Nothing in this class changes it
     * afterwards, so the button state and the confirm gate stay as first built.
     */
    public boolean canEnter;
    public final RelativeLayout closeLayout;
    public final TextView exitButton;
    public final CssTextView balanceView;
    public final TextView queueButton;
    public final LastLineSpaceTextView nameView;
    public final CssTextView queueNumView;
    public final TextView queueTimeView;
    public QueueDialogListener listener;

    public QueueDialog(Context context, QueueGameEntity queueGame) {
        super(context);
        
        // Initialize dialog properties
        setContentView(R.layout.dialog_queue);
        setAnimStyle(R.style.ScaleAnimStyle);
        setGravity(Gravity.CENTER);
        setBackgroundDimAmount(0.2F);
        // Back presses and outside taps do not close the card. Without a listener set, the close
        // and exit buttons cannot close it either.
        setCancelable(false);

        // Initialize UI components
        closeLayout = findViewById(R.id.rl_close);
        exitButton = findViewById(R.id.tv_queuexit);
        avatarView = findViewById(R.id.iv_header);
        nameView = findViewById(R.id.tv_name);
        queueNumView = findViewById(R.id.tv_queue_num);
        queueButton = findViewById(R.id.tv_queue);
        queueTimeView = findViewById(R.id.tv_queuetime);
        balanceView = findViewById(R.id.tv_balance);

        setOnClickListener(this, closeLayout, queueButton, exitButton, balanceView);

        // Populate data
        int position = queueGame.getCurrentPos();
        String iconUrl = queueGame.getIconUrl();
        String name = queueGame.getName();
        canEnter = queueGame.isCanEnter();

        // Set UI content
        queueNumView.setText(getString(R.string.queuenumn, position));
        // Recolours the first match of the position's digits in the queue text, with a listener
        // that does nothing. For position 3, the first "3" in the formatted string is highlighted.
        queueNumView.setClickSpan(position + "", NoOpCssListener.INSTANCE, false, getColor(R.color.CFF5200));
        queueTimeView.setText(getString(R.string.queuedTime, queueGame.getqueuedTime()));
        ImageLoaderHelper.Companion.getInstance().loadFit(avatarView, iconUrl, getDrawable(R.drawable.default_head));
        nameView.setText(name);

        // Update button state
        updateQueueButtonState(canEnter);
    }

    /**
     * An entry-allowed state gets white text on the filled orange background with the pack_up
     * label. Otherwise the button gets orange text on the pale background with the queuing label.
     */
    private void updateQueueButtonState(boolean canEnter) {
        if (canEnter) {
            queueButton.setTextColor(getColor(R.color.white));
            queueButton.setBackground(getDrawable(R.drawable.bg_in_ff5200_radius_25));
            queueButton.setText(getString(R.string.pack_up));
        } else {
            queueButton.setTextColor(getColor(R.color.CFF5200));
            queueButton.setBackground(getDrawable(R.drawable.bg_in_ffdccc_radius_25));
            queueButton.setText(getString(R.string.queuing));
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == closeLayout || view == exitButton) {
            if (listener != null) {
                listener.onQueueDismiss(dialog);
            }
        } else if (view == queueButton) {
            // While queuing, the main button only shows status and ignores clicks.
            if (!canEnter) return;
            
            if (listener != null) {
                // Confirm always passes null as its data argument.
                listener.onQueueConfirm(dialog, null);
            }
        } else if (view == balanceView) {
            // An exception from starting the activity skips the dismiss callback, and the card
            // stays open.
            try {
                // Opens the VIP screen with the arguments false and 1. The card is then reported
                // for dismissal, so it does not stay over the new screen.
                OpenVipActivity.startWithType(getContext(), false,1);
                if (listener != null) {
                    listener.onQueueDismiss(dialog);
                }
            } catch (Exception ignored) {}
        }
    }
}
