/*
 * Builds a waiting dialog from the wait layout with a toast-style animation. Neither an outside
 * touch nor cancel can close it, so closing is left to the code that shows it.
 */
package app.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.zenlavel.yunjiwan.R;

import app.imageutil.BottomDialog;

/**
 *    desc   : 等待 Dialog
 */
public final class WaitDialog extends BottomDialog.Builder<WaitDialog> {

    public WaitDialog(Context context) {
        super(context);
        setContentView(R.layout.wait_dialog);
        setAnimStyle(android.R.style.Animation_Toast);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        TextView messageView = findViewById(R.id.tv_wait_message);
    }
}
