/*
 * Confirms leaving EasyPlayActivity from a bottom dialog. It clears the activity's DialogManager,
 * dismisses the clicked dialog, and then finishes the activity, in that order.
 */
package app.ui.callback;

import android.view.View;

import app.imageutil.BottomDialog;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.helper.DialogManager;
import com.zenlavel.yunjiwan.ui.activity.EasyPlayActivity;

/**
 * desc   : 确定退出回调
 */
public final class ExitConfirmListener implements BottomDialog.BottomDialogClickListener {

    public final EasyPlayActivity activity;

    public ExitConfirmListener(EasyPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(BottomDialog dialog, View view) {
        MActivity host = this.activity;
        DialogManager.getInstance(host).clear();
        dialog.dismiss();
        host.finish();
    }
}
