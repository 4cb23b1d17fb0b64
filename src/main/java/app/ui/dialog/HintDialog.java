/*
 * Toast-like hint that the user cannot dismiss and that closes itself. It registers as its own
 * show listener, and when shown it posts itself to run after delayMillis, dismissing then if it is
 * still on screen.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlavel.yunjiwan.R;

import app.imageutil.BottomDialog;

/**
 *    desc   : 提示 Dialog
 */
public final class HintDialog extends BottomDialog.Builder<HintDialog>
        implements Runnable, BottomDialog.ShowListener {

    /** 状态图标 */
    public final ImageView iconView;
    /** 提示内容 */
    public final TextView messageView;
    /** 显示时长 */
    public int delayMillis = 2000;

    public HintDialog(Context context) {
        super(context);

        setContentView(R.layout.hint_dialog);
        setAnimStyle(android.R.style.Animation_Toast);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        messageView = findViewById(R.id.tv_hint_message);
        iconView = findViewById(R.id.iv_status_icon);

        // Without this registration onShow never runs and the hint stays up.
        listeners.add(this);
    }

    /**
     * Building needs both an icon drawable and a non-empty message; otherwise it throws
     * IllegalArgumentException.
     */
    @Override
    public BottomDialog build() {
        if (iconView.getDrawable() == null) {
            throw new IllegalArgumentException("The display type must be specified");
        }

        if (TextUtils.isEmpty(messageView.getText().toString())) {
            throw new IllegalArgumentException("Dialog message not null");
        }

        return super.build();
    }

    @Override
    public void onShow(BottomDialog dialog) {
        postDelayed(this, delayMillis);
    }

    @Override
    public void run() {
        // The check covers a dialog that was already closed before the delay ran out.
        if (isShowing()) {
            dismiss();
        }
    }
}
