package lib.common.core.ui.activity;

import android.content.Intent;
import android.net.Uri;

import com.zenlavel.yunjiwan.entity.UnInstallEntity;
import com.zenlavel.yunjiwan.ui.activity.UninstallManagerActivity;

import java.util.List;

import app.imageutil.BottomDialog;
import app.ui.dialog.ConfirmListener2;

/**
 * "立即卸载" in the confirm dialog: asks the system to uninstall each chosen app; the list drops an
 * app when the system reports it removed.
 */
public final class UninstallConfirmListener implements ConfirmListener2 {
    public final UninstallManagerActivity activity;
    public final List<UnInstallEntity> selected;

    public UninstallConfirmListener(UninstallManagerActivity activity, List<UnInstallEntity> selected) {
        this.activity = activity;
        this.selected = selected;
    }

    @Override
    public void onChoice(BottomDialog dialog, boolean left) {
        dialog.dismiss();
        if (left) {
            return;
        }
        for (UnInstallEntity entity : selected) {
            activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + entity.getPackage_name())));
        }
    }
}
