/*
 * Turns one button press on a free-area download row into one action, chosen only by the state
 * code. The action goes either to buttonClick or to the page's cache helper, keyed by the task id.
 * The codes 201, 202 and 204 are checked in the same chain as the download library's own state
 * constants.
 */
package app.main.core.ui.activity;

import com.alibaba.fastjson.JSON;
import com.arialyy.aria.core.download.DownloadEntity;
import com.zenlavel.yunjiwan.ui.activity.FreeAreaActivity;
import com.zenlavel.yunjiwan.ui.adapter.FreeAreaDownloadAdapter;

/**
 * 免费专区下载列表的按钮：201 安装、202 打开（经 buttonClick，先要存储权限），下载中/等待中暂停，
 * 暂停的继续，失败的删掉重下，还没有任务的开始下载（再取专区，行换成新任务）；204（已领取）不做什么。
 */
public final class DownloadAdapterListener implements FreeAreaDownloadAdapter.OnButtonClickListener {
    public final FreeAreaActivity activity;

    public DownloadAdapterListener(FreeAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(DownloadEntity entity, int state, int position) {
        if (state == 201 || state == 202) {
            activity.buttonClick(entity, state == 201 ? 1 : 2, position);
        } else if (state == DownloadEntity.STATE_RUNNING || state == DownloadEntity.STATE_WAIT) {
            activity.cacheHelper.stopTask(entity.getId());
        } else if (state == DownloadEntity.STATE_STOP) {
            activity.cacheHelper.resumeTask(entity.getId());
        } else if (state != 204) {
            if (state == DownloadEntity.STATE_FAIL) {
                activity.cacheHelper.cancelTask(entity.getId());
            }
            // The game name is read from the row's JSON extra, and that same string is stored on
            // the new task.
            String name = JSON.parseObject(entity.getStr()).getString("game_name");
            activity.cacheHelper.startTask(entity.getUrl(), name, entity.getStr());
            // the rows are made again, this one from its new task
            activity.requestFreeZone();
        }
    }
}
