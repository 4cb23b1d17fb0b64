/*
 * Connects the install dialog's confirm action to the download screen: the dialog is closed, then
 * the chosen package file is handed to installOrLaunch by its path.
 */
package app.common.main.ui.activity;

import com.base.BaseDialog;
import com.zenlavel.yunjiwan.ui.activity.DownloadManageActivity;

import java.io.File;

import app.common.main.view.dialog.GameInstallDialog;

/**
 * "立即安装" in the dialog that a finished download offers: installs the package.
 */
public final class InstallDialogListener implements GameInstallDialog.OnDialogListener {
    public final DownloadManageActivity activity;

    public InstallDialogListener(DownloadManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInstall(BaseDialog dialog, File apk) {
        // The dialog is dismissed before the install call, so it is closed whatever
        // installOrLaunch does.
        dialog.dismiss();
        activity.installOrLaunch(apk.getPath(), null, true);
    }
}
