package app.core.common.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenlavel.yunjiwan.R;

import app.imageutil.BottomDialog;

/**
 * Shown after following a circle whose answer has a description: the title, the description and
 * a confirm button that goes to the listener.
 */
public final class FollowResultDialog extends BottomDialog.Builder<FollowResultDialog> {

    public OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm(BottomDialog dialog);
    }

    public FollowResultDialog(Context context, String title, String desc) {
        super(context);
        setContentView(R.layout.dialog_follow_result);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_desc)).setText(desc);
        setOnClickListener(R.id.tv_confirm, (BottomDialog.BottomDialogClickListener) this::confirm);
    }

    private void confirm(BottomDialog dialog, View view) {
        if (listener != null) {
            listener.onConfirm(dialog);
        }
    }
}
