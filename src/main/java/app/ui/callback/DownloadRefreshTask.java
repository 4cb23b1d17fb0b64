/*
 * Applies one Aria download task's current entity to the matching row of DownloadManagerActivity's
 * adapter. Rows match when the task entity's id equals a DownloadEntity's id; other row types are
 * skipped. When the matched entity's state is 1, the row's extra JSON string supplies a game_id,
 * the activity reloads its data and records an action for that game, and the scan stops.
 */
package app.ui.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.zenlavel.yunjiwan.ui.activity.DownloadManagerActivity;

import java.util.List;

// 刷新下载项
public final class DownloadRefreshTask implements Runnable {

    public final DownloadManagerActivity downloadActivity;

    public final DownloadTask downloadTask;

    public DownloadRefreshTask(DownloadManagerActivity activity, DownloadTask task) {
        downloadActivity = activity;
        downloadTask = task;
    }

    @Override
    public void run() {
        final DownloadTask task = downloadTask;
        final DownloadManagerActivity activity = downloadActivity;
        final List<Object> dataList = activity.downloadAdapter.getData();
        // With nothing to match against, a null task or a null or empty adapter list ends the run.
        if (null == task || null == dataList || dataList.size() == 0) {
            return;
        }

        final AbsEntity absEntity = task.getEntity();
        if(null != absEntity) {
            final long taskId = absEntity.getId();
            final int size = dataList.size();
            for (int i = 0; i < size; i++) {
                Object o = dataList.get(i);
                if (o instanceof DownloadEntity) {
                    DownloadEntity downloadEntity = (DownloadEntity) o;
                    final long dataId =  downloadEntity.getId();
                    if (taskId == dataId) {
                        // The task's entity replaces the row at the same index. In any state other
                        // than 1 the scan goes on, so later rows with the same id are replaced
                        // too.
                        activity.downloadAdapter.setItem(i, absEntity);
                        // 状态为1时刷新列表并记录该游戏
                        if (1 == absEntity.getState()) {
                            String strExtra = downloadEntity.getStr();
                            // An empty extra string, or one that parses to null, ends the whole
                            // run without reloading or recording.
                            if (TextUtils.isEmpty(strExtra)) {
                                return;
                            }
                            JSONObject jsonObject = JSON.parseObject(strExtra);
                            if (null == jsonObject) {
                                return;
                            }
                            int gameId = jsonObject.getInteger("game_id");
                            activity.reloadData();
                            activity.recordAppAction(gameId, 2);
                            // reloadData has rebuilt dataList: the loop can't go on over it
                            return;
                        }
                    }
                }
            }
        }
    }
}
