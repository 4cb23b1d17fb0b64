/*
 * Ties the prompt dialog's cancel to the verification screen: cancel finishes the activity, and
 * the dialog passed in is left untouched.
 */
package lib.common.core.ui.activity;

import com.base.BaseDialog;
import com.zenlavel.yunjiwan.ui.activity.VerifiedActivity;
import com.zenlavel.yunjiwan.widget.dialog.VerifiedDialog;

/**
 * 实名认证提示的取消：不认证就离开认证页面。
 */
public final class VerifiedDialogListener implements VerifiedDialog.OnListener {
    public final VerifiedActivity activity;

    public VerifiedDialogListener(VerifiedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        activity.finish();
    }
}
