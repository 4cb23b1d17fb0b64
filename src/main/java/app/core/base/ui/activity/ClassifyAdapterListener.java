/*
 * Forwards a recommended row's button click to the detail activity.
 */
package app.core.base.ui.activity;

import com.arialyy.aria.core.download.DownloadEntity;
import com.zenlavel.yunjiwan.ui.activity.AppDetailActivity;
import com.zenlavel.yunjiwan.ui.adapter.AppClassifyAdapter;

/**
 * 相关推荐一行的下载按钮：交给详情页按状态下载、暂停、继续、安装或打开（先查存储权限）。
 */
public final class ClassifyAdapterListener implements AppClassifyAdapter.OnItemClickListener {
    public final AppDetailActivity activity;

    public ClassifyAdapterListener(AppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(DownloadEntity entity, int state, int position) {
        // The entity and state go on unchanged; the row position is not used.
        activity.s(entity, state);
    }
}
