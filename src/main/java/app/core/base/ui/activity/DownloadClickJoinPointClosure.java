/*
 * Runs the detail page's download-button action once permission is granted. run rebuilds the app's
 * JSON description from the detail entity and looks up its task by package name. act then picks
 * what to do from the tag, and DownloadEntityJoinPointClosure reuses act for recommended rows.
 */
package app.core.base.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.download.DownloadEntity;
import com.zenlavel.yunjiwan.entity.AppDetailEntity;
import com.zenlavel.yunjiwan.ui.activity.AppDetailActivity;

import org.aspectj.runtime.internal.AroundClosure;


/**
 * 应用详情页下载按钮（AppDetailActivity.t）取得存储权限后要做的事。state 为
 * {activity, tag, joinPoint}，tag 是按钮的状态：下载中/等待中暂停，暂停的继续，201 安装，
 * 202 打开，下载失败的删掉重下，其余（203）开始下载。
 */
public final class DownloadClickJoinPointClosure extends AroundClosure {

    public DownloadClickJoinPointClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        AppDetailActivity activity = (AppDetailActivity) state[0];
        int tag = (Integer) state[1];
        AppDetailEntity detail = activity.detailEntity;
        // The ordered JSONObject keeps fields in insertion order, so the JSON passed to startTask
        // lists them as added here.
        JSONObject app = new JSONObject(true);
        app.put("game_id", detail.game_id);
        app.put("game_name", detail.game_name);
        app.put("package_name", detail.package_name);
        app.put("url_addr", detail.url_addr);
        app.put("game_size", detail.game_size);
        app.put("game_version", detail.game_version);
        app.put("apk_url", detail.apk_url);
        app.put("short_introduce", detail.short_introduce);
        // The task is looked up fresh from the download list rather than taken from state.
        act(activity, app, com.app.core.ui.fragment.LoadAppsRunnable.taskOf(activity.cacheHelper.getTaskList(), detail.package_name), tag);
        return null;
    }

    /** What a download button in the state tag does for the app (task: its download, or null). */
    public static void act(AppDetailActivity activity, JSONObject app, DownloadEntity task, int tag) {
        String packageName = app.getString("package_name");
        // Tag 202 opens the installed app whether or not a task exists.
        if (tag == 202) {
            activity.installOrOpen(null, packageName, false);
        } else if (task != null && tag == 201) {
            activity.installOrOpen(task.getFilePath(), packageName, true);
        } else if (task != null && (tag == DownloadEntity.STATE_RUNNING || tag == DownloadEntity.STATE_WAIT)) {
            activity.cacheHelper.stopTask(task.getId());
        } else if (task != null && tag == DownloadEntity.STATE_STOP) {
            activity.cacheHelper.resumeTask(task.getId());
        } else if (task == null || tag == DownloadEntity.STATE_FAIL) {
            if (task != null) {
                activity.cacheHelper.cancelTask(task.getId());
            }
            // A return of -1 from startTask is treated as failure and toasted; the app JSON goes
            // along as the third argument.
            if (-1 == activity.cacheHelper.startTask(app.getString("apk_url"), app.getString("game_name"), app.toJSONString())) {
                activity.toast("添加下载任务失败");
            }
        }
    }
}
