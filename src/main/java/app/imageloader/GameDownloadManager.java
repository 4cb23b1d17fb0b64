/*
 * Starts APK downloads through Aria and installs each finished file. startDownload registers the
 * shared instance as the Aria listener, packs the game metadata into a JSON extend field on the
 * new task and returns Aria's task id. When Aria reports completion, onTaskComplete reads that
 * field back and hands the downloaded file to InstalledAppManager for installation. The other
 * listener callbacks only write a log line. The instance holds no per-download state, since every
 * task carries its own data in the extend field.
 */
package app.imageloader;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.task.ITask;
import com.zenlavel.base.https.Logger;
import com.zenlavel.yunjiwan.AppApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class GameDownloadManager implements DownloadTaskListener {
    public static GameDownloadManager instance;

    /**
     * Lazily creates the single instance on the first call; later calls return the same object.
     */
    public static GameDownloadManager getInstance() {
        if (instance == null) {
            instance = new GameDownloadManager();
        }
        return instance;
    }

    /**
     * The keys put into gameInfo (name, icon, url, version, packageName, game_id, packageSize,
     * isMustInstall) are what any reader of the task's extend field, such as onTaskComplete,
     * relies on.
     */
    public long startDownload(String gameName, String gameIcon, String url, String version, String packageName, int gameId, String packageSize,boolean isMustInstall) {
        // Aria delivers task callbacks to registered objects, so this registration must happen
        // before the task is created.
        Aria.download(this).register();
        Map<String, Object> gameInfo = new HashMap<>();
        gameInfo.put("name", gameName);
        gameInfo.put("icon", gameIcon);
        gameInfo.put("url", url);
        gameInfo.put("version", version);
        gameInfo.put("packageName", packageName);
        gameInfo.put("game_id", gameId);
        gameInfo.put("packageSize", packageSize);
        gameInfo.put("isMustInstall", isMustInstall);
        // Appending the current millis keeps file names apart, so downloading game Foo at time
        // 1000 and again at 2000 gives the separate cache names Foo1000 and Foo2000.
        String path = AppUtils.getApkCachePath(gameName + System.currentTimeMillis());
        // The JSON text of gameInfo is stored with the task, so the metadata comes back on the
        // task object in later callbacks.
        long mTaskId = Aria.download(this)
                .load(url)
                .setFilePath(path, true)
                .setExtendField(JSON.toJSONString(gameInfo))
                .ignoreFilePathOccupy()
                .create();

        Logger.d("mTaskId" + mTaskId);
        return mTaskId;
    }


    @Override
    public void onPre(DownloadTask task) {
        Logger.d("");
    }

    @Override
    public void onTaskPre(DownloadTask task) {
        DownloadTask entity = task;
        Logger.d("");
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        DownloadTask entity = task;
        Logger.d("");
    }

    @Override
    public void onTaskResume(DownloadTask task) {
        DownloadTask entity = task;
        Logger.d("");


    }

    @Override
    public void onTaskStop(DownloadTask task) {
        DownloadTask entity = task;
        Logger.d("");
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        DownloadTask entity = task;
        Logger.d("");
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        DownloadTask entity = task;
        Logger.d("");
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        DownloadTask entity = task;
        Logger.d("");
        // Acts only when the task exists, its extend field is non-empty and it parses to a JSON
        // object; the file installed is the path Aria wrote to, not one rebuilt from the metadata.
        if (entity != null) {
            String extendField = entity.getExtendField();
            if (!TextUtils.isEmpty(extendField)) {
                JSONObject inputObject = JSON.parseObject(extendField);
                if (inputObject != null) {
                    String packageName = inputObject.getString("packageName");
                    String apkPath = entity.getFilePath();
                    // The application instance is the context, so installing does not depend on
                    // any activity still being alive.
                    InstalledAppManager.getInstance().installApk(AppApplication.instance, new File(apkPath));
                }
            }
        }
    }


    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {
        DownloadTask entity = task;
        Logger.d("");
    }

    @Override
    public void onWait(DownloadTask task) {
        DownloadTask entity = task;
        Logger.d("");
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        DownloadTask entity = task;

        Logger.d("");
    }
}
