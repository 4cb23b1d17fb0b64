package app.ui.callback;

import app.imageutil.BottomDialog;

import com.zenlavel.yunjiwan.ui.activity.EasyPlayActivity;

/**
 * Shared stateless instance. onDismiss reads EasyPlayActivity.zero and leaves the dialog as is.
 */
public final class EasyPlayListener implements BottomDialog.BottomDialogDismissListener {
    public static final EasyPlayListener instance = new EasyPlayListener();

    @Override
    public final void onDismiss(BottomDialog bottomDialog) {
        int ignored = EasyPlayActivity.zero;
    }
}
