package com.app.core.ui.fragment;

import com.arialyy.aria.core.download.DownloadEntity;
import com.zenlavel.yunjiwan.ui.adapter.AppClassifyAdapter;
import com.zenlavel.yunjiwan.ui.fragment.AppsEssentialFragment;

/** 应用页一行的下载按钮：按状态下载、暂停、继续、安装或打开（先查存储权限）。 */
public final class ClassifyItemClickListener implements AppClassifyAdapter.OnItemClickListener {
    public final AppsEssentialFragment fragment;

    public ClassifyItemClickListener(AppsEssentialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(DownloadEntity entity, int state, int position) {
        fragment.d(entity, state, position, true);
    }
}
