/*
 * Confirm dialog with a text field whose confirm and cancel results go to listener2. That listener
 * must be a BrowserViewInputListener, because it is cast to one to reach its result. Showing the
 * dialog opens the keyboard after a delay, and the keyboard's done action works as the confirm
 * button.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.widget.BrowserViewInputListener;

import app.imageutil.BottomDialog;

/**
 * desc   : 输入 Dialog
 */
public final class InputDialog extends ConfirmDialog<InputDialog>
        implements BottomDialog.ShowListener, TextView.OnEditorActionListener {

    /**
     * 输入框
     */
    public final EditText inputView;

    public InputDialogListener listener2;

    public InputDialog(Context context) {
        super(context);
        setContentLayout(R.layout.input_dialog);
        inputView = findViewById(R.id.tv_input_message);
        inputView.setOnEditorActionListener(this);
        listeners.add(this);
    }

    /**
     * 设置输入内容
     */
    public InputDialog setText(CharSequence text) {
        inputView.setText(text);
        // Focus and the cursor move to the end only for non-empty text; empty text leaves focus
        // alone.
        int length = inputView.getText().toString().length();
        if (length > 0) {
            inputView.requestFocus();
            inputView.setSelection(length);
        }
        return this;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        int id = v.getId();
        InputDialogListener listener;
        if (id == R.id.tv_ui_confirm) {
            // The dialog may close before the listener runs, and the field's text is read after
            // that call.
            dismissIfAuto();
            listener = listener2;
            if (listener != null) {
                ((BrowserViewInputListener) listener).result.confirm(inputView.getText().toString());
            }
        } else {
            if (id == R.id.tv_ui_cancel) {
                dismissIfAuto();
                listener = listener2;
                if (listener != null) {
                    ((BrowserViewInputListener) listener).result.cancel();
                }
            }
        }
    }

    @Override
    public void onShow(BottomDialog dialog) {
        InputDialog inputdialog = this;
        // KeyboardShowTask opens the keyboard on inputView 500 ms after the dialog shows.
        inputdialog.postDelayed(new KeyboardShowTask(inputdialog), 500);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done returns true so the action counts as handled; other actions return false and keep
        // the default behaviour.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onClick(findViewById(R.id.tv_ui_confirm));
            return true;
        }
        return false;
    }
}
