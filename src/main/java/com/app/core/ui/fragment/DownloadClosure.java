/*
 * Runs the download button action from the packed state array, going by the app JSON kept in the
 * entity's str. The live download task is looked up again by package name, because the tapped row
 * may be a fresh row with no task. start is true for any state other than 202 when no task exists
 * or the task failed. When isAdapterClick is false, the action goes ahead only if start is true.
 */
package com.app.core.ui.fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.download.DownloadEntity;
import com.zenlavel.yunjiwan.ui.fragment.AppsEssentialFragment;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * 应用页下载按钮（AppsEssentialFragment.d）取得存储权限后要做的事。state 为
 * {fragment, entity, state, position, isAdapterClick, joinPoint}：202 打开，201 安装，
 * 下载中/等待中暂停，暂停的继续，下载失败的删掉重下，其余（203）开始下载。
 * “一键下载”（isAdapterClick 为 false）只开始还没下载的应用。
 */
public final class DownloadClosure extends AroundClosure {

    public DownloadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        AppsEssentialFragment fragment = (AppsEssentialFragment) state[0];
        DownloadEntity entity = (DownloadEntity) state[1];
        int tag = (Integer) state[2];
        boolean isAdapterClick = (Boolean) state[4];
        JSONObject app = JSON.parseObject(entity.getStr());
        String packageName = app.getString("package_name");
        DownloadEntity task = LoadAppsRunnable.taskOf(fragment.cacheHelper.getTaskList(), packageName);
        // State 203 with no task starts a download; 201 with no task also skips the install branch
        // and falls through to a fresh start.
        boolean start = tag != 202 && (task == null || tag == DownloadEntity.STATE_FAIL);
        if (!isAdapterClick && !start) {
            return null;
        }
        if (tag == 202) {
            fragment.installOrLaunch(null, packageName, false);
        } else if (task != null && tag == 201) {
            fragment.installOrLaunch(task.getFilePath(), packageName, true);
        } else if (task != null && (tag == DownloadEntity.STATE_RUNNING || tag == DownloadEntity.STATE_WAIT)) {
            fragment.cacheHelper.stopTask(task.getId());
        } else if (task != null && tag == DownloadEntity.STATE_STOP) {
            fragment.cacheHelper.resumeTask(task.getId());
        } else if (start) {
            if (task != null) {
                fragment.cacheHelper.cancelTask(task.getId());
            }
            // A return of -1 from startTask means the task was not added, and only this toast
            // reports it.
            if (-1 == fragment.cacheHelper.startTask(app.getString("apk_url"), app.getString("game_name"), app.toJSONString())) {
                fragment.toast("添加下载任务失败");
            }
        }
        return null;
    }
}
