package com.zenlavel.yunjiwan.helper;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.zenlavel.yunjiwan.base.Constant;

import java.util.List;

import app.imageloader.AppUtils;

/**
 * The store's download cache: the Aria download tasks of the apps that the store screens offer.
 * A task's extend field (getStr()) holds the app's JSON as the server sent it (game_id, game_name,
 * package_name, game_version, url_addr, apk_url, game_size...); the screens match rows to tasks by
 * its package_name. A screen creates one helper, hands it a {@link CacheListener} and hears every
 * task's state change until {@link #unRegister()}.
 * Creating it also reads the installed packages into Constant.installPackageList, which the
 * screens compare a finished download against (安装 or 打开).
 */
public class CacheHelper implements DownloadTaskListener {

    public CacheListener cacheListener;

    public CacheHelper(Context context) {
        Aria.init(context);
        Constant.installPackageList = context.getPackageManager().getInstalledPackages(0);
    }

    /** From now on the listener hears every task's state changes. */
    public void setCacheListener(CacheListener listener) {
        cacheListener = listener;
        Aria.download(this).register();
    }

    public void unRegister() {
        cacheListener = null;
        Aria.download(this).unRegister();
    }

    /** All tasks, finished or not, oldest first. */
    public List<DownloadEntity> getTaskList() {
        return Aria.download(this).getTaskList();
    }

    public List<DownloadEntity> getAllCompleteTask() {
        return Aria.download(this).getAllCompleteTask();
    }

    public void resumeAllTask() {
        Aria.download(this).resumeAllTask();
    }

    public void stopAllTask() {
        Aria.download(this).stopAllTask();
    }

    /**
     * Starts downloading an app's package into the apk cache; appJson is the app's JSON, kept as the
     * task's extend field together with the keys that the game download screens read (name, icon,
     * packageName, version, packageSize), as every screen lists every task. Returns the task id,
     * -1 when Aria refused it.
     */
    public long startTask(String apkUrl, String gameName, String appJson) {
        JSONObject app = JSON.parseObject(appJson);
        app.put("name", app.getString("game_name"));
        app.put("icon", app.getString("url_addr"));
        app.put("packageName", app.getString("package_name"));
        app.put("version", app.getString("game_version"));
        app.put("packageSize", app.getString("game_size"));
        return Aria.download(this)
                .load(apkUrl)
                .setFilePath(AppUtils.getApkCachePath(gameName + System.currentTimeMillis()), true)
                .setExtendField(app.toJSONString())
                .ignoreFilePathOccupy()
                .create();
    }

    public void stopTask(long taskId) {
        Aria.download(this).load(taskId).stop();
    }

    public void resumeTask(long taskId) {
        Aria.download(this).load(taskId).resume();
    }

    /** Removes the task and its file. */
    public void cancelTask(long taskId) {
        Aria.download(this).load(taskId).cancel(true);
    }

    @Override
    public void onWait(DownloadTask task) {
        if (cacheListener != null) cacheListener.onWait(task);
    }

    @Override
    public void onPre(DownloadTask task) {
        if (cacheListener != null) cacheListener.onPre(task);
    }

    @Override
    public void onTaskPre(DownloadTask task) {
        if (cacheListener != null) cacheListener.onPre(task);
    }

    @Override
    public void onTaskResume(DownloadTask task) {
        if (cacheListener != null) cacheListener.taskResume(task);
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        if (cacheListener != null) cacheListener.taskStart(task);
    }

    @Override
    public void onTaskStop(DownloadTask task) {
        if (cacheListener != null) cacheListener.taskStop(task);
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        if (cacheListener != null) cacheListener.taskCancel(task);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        if (cacheListener != null) cacheListener.taskFail(task, e);
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        if (cacheListener != null) cacheListener.taskComplete(task);
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        if (cacheListener != null) cacheListener.running(task);
    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {
    }
}
