/*
 * Centered confirm/cancel dialog whose setters return the self-type B, so subclasses can chain
 * them. Taps on either button arrive in onClick and go to the listener as a left/right choice.
 * Clicks never dismiss the dialog by themselves, so the receiver decides whether to call
 * dismissIfAuto, which honours the autoDismiss flag.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.zenlavel.widget.view.SmartTextView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.SingleClick;

import app.imageutil.BottomDialog;

public class ConfirmDialog<B extends ConfirmDialog<?>> extends BottomDialog.Builder<B> {
    public final ViewGroup container;
    public final TextView cancelView;
    public final SmartTextView titleView;
    public final SmartTextView contentView;
    public final TextView confirmView;
    public final View lineView;
    public ConfirmListener2 listener;
    /**
     * Only dismissIfAuto reads this flag; it starts true.
     */
    public boolean autoDismiss = true;

    public ConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.ui_dialog);
        setAnimStyle(R.style.IOSAnimStyle);
        setGravity(Gravity.CENTER);
        container = findViewById(R.id.ll_ui_container);
        titleView = findViewById(R.id.tv_ui_title);
        contentView = findViewById(R.id.tv_content);
        cancelView = findViewById(R.id.tv_ui_cancel);
        lineView = findViewById(R.id.v_ui_line);
        confirmView = findViewById(R.id.tv_ui_confirm);
        // Registers this builder as the click handler for both buttons, so their taps reach
        // onClick.
        setOnClickListener(this, new View[]{cancelView, confirmView});
    }

    /** A dialog with its title, message and confirm text set. */
    public ConfirmDialog(Context context, CharSequence title, CharSequence content, CharSequence confirm) {
        this(context);
        titleView.setText(title);
        contentView.setText(content);
        confirmView.setText(confirm);
    }

    public B setCancelText(CharSequence text) {
        cancelView.setText(text);
        // The divider follows the cancel text. For example, null or "" hides lineView, while any
        // non-empty text such as "Cancel" shows it.
        lineView.setVisibility(text == null || "".equals(text.toString()) ? View.GONE : View.VISIBLE);
        return (B) this;
    }

    public B setCancelTextRes(@StringRes int id) {
        // Goes through setCancelText so the divider visibility also follows the resolved string.
        setCancelText(getContext().getString(id));
        return (B) this;
    }

    public B setConfirmTextRes(@StringRes int id) {
        String text = getContext().getString(id);
        confirmView.setText(text);
        return (B) this;
    }

    public B setContentLayout(@LayoutRes int id) {
        // The view is inflated with container as parent for its layout params but is not attached
        // (false). It is then inserted at index 1, right after the container's first child, so the
        // container must already hold at least one child.
        View view = LayoutInflater.from(getContext()).inflate(id, container, false);
        container.addView(view, 1);
        return (B) this;
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Cancel reports left = true and confirm reports left = false. With no listener the tap is
        // ignored and the dialog stays open.
        if (view == cancelView) {
            if (listener == null) return;
            listener.onChoice(dialog, true);
        } else if (view == confirmView) {
            if (listener == null) return;
            listener.onChoice(dialog, false);
        }
    }

    public void dismissIfAuto() {
        if (autoDismiss) dismiss();
    }
}
