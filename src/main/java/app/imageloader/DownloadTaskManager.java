/*
 * Wraps the Aria download library to create, stop, cancel, resume and list download tasks, each
 * keyed by the long id that create returns. The constructor registers Aria for the given context,
 * and unregisterDownloads undoes that with the same stored context, so the two calls pair up. Task
 * calls use this manager object as Aria's target rather than the context.
 */
package app.imageloader;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.zenlavel.base.https.Logger;

import java.util.HashMap;
import java.util.List;

public class DownloadTaskManager {

    private final Context mContext;

    public DownloadTaskManager(Context context) {
        mContext = context;
        // 注册
        Aria.download(context).register();

    }

    public void unregisterDownloads() {
        Aria.download(mContext).unRegister();
    }

    /**
     * The metadata is serialised to JSON and attached to the task as its extend field; method is
     * stored as packageName, userId as game_id and ifOverView as isMustInstall.
     */
    public long createDownloadTask(String name, String icon, String url, String versionName, String method, int userId,String apkSize,boolean ifOverView) {
        final HashMap<String, Object> mMap = new HashMap<>();
        mMap.put("name", name);
        mMap.put("icon", icon);
        mMap.put("url", url);
        mMap.put("version", versionName);
        mMap.put("packageName", method);
        mMap.put("game_id", userId);
        mMap.put("packageSize", apkSize);
        mMap.put("isMustInstall", ifOverView);
        // Appending the current time in milliseconds gives each call its own file even for the
        // same name, e.g. name "abc" at 1700 ms becomes "abc1700".
        String path=AppUtils.getApkCachePath(name+System.currentTimeMillis());
        long mTaskId = Aria.download(this)
                .load(url)
                .setFilePath(path,true)
                .setExtendField(JSON.toJSONString(mMap))
                .ignoreFilePathOccupy()
                .create();
        Logger.d( "mTaskId" + mTaskId);

        return mTaskId;
    }

    // 停止下载
    public void stopTask(long mTaskId) {
        Aria.download(this).load(mTaskId).stop();
    }

    // 取消下载
    public void cancelTask(long mTaskId, boolean isDel) {
        Aria.download(this).load(mTaskId).cancel(isDel);
    }

    public List<DownloadEntity> getTaskList2() {
        List<DownloadEntity> entities = Aria.download(this).getTaskList();
        return entities;
    }

    // 恢复下载
    public void resumeTask(long mTaskId,boolean ifWifiDownload) {
        Aria.download(this).load(mTaskId).resume(ifWifiDownload);
    }

}
