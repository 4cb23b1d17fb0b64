/*
 * When the user agrees in the splash protocol dialog, it stores the agreement flag and closes the
 * dialog. If permissions are needed, it shows a permission dialog wired to SplashPopupCallback;
 * otherwise it goes straight to the channel config check.
 */
package app.ui.callback;

import android.view.View;

import com.zenlavel.yunjiwan.ui.activity.SplashActivity;

import app.imageloader.SharedPrefsHelper;
import app.imageutil.BottomDialog;
import app.ui.dialog.PermissionDialog;

public final class SplashAgreeClickListener implements BottomDialog.BottomDialogClickListener {

    public final SplashActivity activity;

    public SplashAgreeClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(BottomDialog dialog, View view) {
        SharedPrefsHelper.getInstance().getPrefs().putBoolean("isAgreeYjwProtocol", true);
        dialog.dismiss();

        //同意用户协议之后---弹出权限框
        if (activity.buildPermissionEntities().size() == 0) {
            activity.checkChannelConfig();
        } else {
            PermissionDialog dialog2 = new PermissionDialog(activity, activity.buildPermissionEntities());
            dialog2.listener = new SplashPopupCallback(activity);
            dialog2.show();
        }
    }

}
