package lib.common.core.ui.activity;

import com.zenlavel.yunjiwan.ui.activity.UninstallManagerActivity;
import com.zenlavel.yunjiwan.ui.adapter.UnInstallManagerAdapter;

/**
 * A row of the uninstall list was chosen or let go: the button shows how many are chosen and the
 * title's right item offers 全选 or 取消全选.
 */
public final class UninstallAdapterListener implements UnInstallManagerAdapter.OnChoiceListener {
    public final UninstallManagerActivity activity;

    public UninstallAdapterListener(UninstallManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int position) {
        int count = activity.adapter.getCount();
        activity.tv_del.setText(count == 0 ? "卸载" : "卸载（" + count + "）个");
        activity.titlebar.rightView.setText(count == activity.adapter.getItemCount() ? "取消全选" : "全选");
    }
}
