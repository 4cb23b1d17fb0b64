/*
 * Opens the system uninstall screen for an app listed in UnmountAppAdapter. Before that, it
 * records the row position on GameUnmountActivity. If the intent cannot be started, a toast names
 * the app.
 */
package app.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenlavel.yunjiwan.ui.activity.GameUnmountActivity;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

import app.imageloader.InstalledAppManager;
import app.ui.callback.GameUnmountCallbackImpl;

import java.util.Objects;

public final class UninstallClickListener implements View.OnClickListener {

    public final UnmountAppAdapter.UnmountAppHolder holder;

    public final int status;

    public final long size;

    public final String packageName;

    public final String appName;

    public final int position;

    public UninstallClickListener(UnmountAppAdapter.UnmountAppHolder unmountAppHolder, int i, long j, String str, String str2, int i2) {
        this.holder = unmountAppHolder;
        this.status = i;
        this.size = j;
        this.packageName = str;
        this.appName = str2;
        this.position = i2;
    }

    @Override
    public final void onClick(View view) {
        // The listener must be a GameUnmountCallbackImpl, whose activity starts the uninstall
        // screen.
        UnmountAppAdapter.UnmountAppListener listener = this.holder.adapter.itemListener;
        if (listener != null) {
            GameUnmountActivity activity = ((GameUnmountCallbackImpl) listener).activity;
            // The row position is stored in gameId before the uninstall starts, so the activity
            // can tell which row was acted on.
            activity.gameId = this.position;
            // onClick throws here, before any intent, if InstalledAppManager.getInstance() returns
            // null.
            Objects.requireNonNull(InstalledAppManager.getInstance());
            // opens the system uninstall dialog for the package
            try {
                // The package name forms the target URI, e.g. "a.b" becomes "package:a.b".
                Uri uri = Uri.parse("package:" + this.packageName);
                activity.startActivity(new Intent("android.intent.action.DELETE", uri));
            } catch (Exception e) {
                ToastUtils.show("卸载" + this.appName + "失败");
                e.printStackTrace();
            }
        }
    }
}
