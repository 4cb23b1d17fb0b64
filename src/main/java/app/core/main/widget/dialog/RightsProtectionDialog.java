/*
 * A centered confirm dialog with a scale animation, shown before a rights-protection claim. Its
 * message fills the rent_protect_confirm string with the given title. Either button dismisses it,
 * and only the confirm button then calls onSelectListener.
 */
package app.core.main.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.base.BaseDialog;
import com.base.action.AnimAction;
import com.zenlavel.yunjiwan.R;

/**
 * 提交维权前的确认框：说明是哪台电脑的订单；确定时关掉并交给 onSelectListener。
 */
public final class RightsProtectionDialog extends BaseDialog.Builder<RightsProtectionDialog> {

    public final TextView cancelButton;
    public final TextView confirmButton;
    public OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelect(BaseDialog dialog);
    }

    public RightsProtectionDialog(Context context, String title) {
        super(context);
        setContentView(R.layout.dialog_rights_protection);
        setAnimStyle(AnimAction.ANIM_SCALE);
        setGravity(Gravity.CENTER);
        TextView message = findViewById(R.id.tv_content);
        message.setText(context.getString(R.string.rent_protect_confirm, title));
        cancelButton = findViewById(R.id.tv_ui_cancel);
        confirmButton = findViewById(R.id.tv_ui_confirm);
        // Both buttons go to onClick below.
        setOnClickListener(cancelButton, confirmButton);
    }

    @Override
    public void onClick(View view) {
        // The dialog is taken before dismiss, so the listener receives the dialog that was just
        // showing.
        BaseDialog dialog = getDialog();
        dismiss();
        // If no listener is set, confirm only closes the dialog, the same as cancel.
        if (view == confirmButton && onSelectListener != null) {
            onSelectListener.onSelect(dialog);
        }
    }
}
