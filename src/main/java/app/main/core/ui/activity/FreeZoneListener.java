/*
 * Turns the free-zone reply into the page's state. The entity is kept on the activity and its apps
 * feed the task list. Each app then becomes one download row in the same order, so the task list
 * and the download list line up by position.
 */
package app.main.core.ui.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.download.DownloadEntity;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.yunjiwan.entity.FreeAreaEntity;
import com.zenlavel.yunjiwan.helper.Utils;
import com.zenlavel.yunjiwan.ui.activity.FreeAreaActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 免费专区的数据到达：记下它，列出当天任务，并把要下载的应用变成下载列表的行（有下载任务的用
 * 任务本身，没有的新建；下载完成的按是否已安装、是否已领取记 md5Code 202 打开、201 安装、204 已领取）。
 */
public final class FreeZoneListener implements OnHttpListener<Object> {
    public final FreeAreaActivity activity;

    public FreeZoneListener(FreeAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        JSONObject json = JSON.parseObject(result.toString());
        if (json.getIntValue("code") != 0) {
            activity.toast(json.getString("msg"));
            return;
        }
        FreeAreaEntity entity = json.getObject("data", FreeAreaEntity.class);
        activity.freeAreaEntity = entity;
        activity.taskAdapter.setData(entity.apps);
        List<DownloadEntity> tasks = activity.cacheHelper.getTaskList();
        List<DownloadEntity> rows = new ArrayList<>();
        for (JSONObject app : entity.apps) {
            String packageName = app.getString("package_name");
            DownloadEntity row = null;
            // Every task is scanned and the last one with a matching package name wins. A null
            // task list counts as empty.
            for (DownloadEntity task : tasks == null ? new ArrayList<DownloadEntity>() : tasks) {
                if (packageName.equals(JSON.parseObject(task.getStr()).getString("package_name"))) {
                    row = task;
                }
            }
            // An app counts as installed when the version lookup returns a non-empty string for
            // its package.
            boolean installed = !TextUtils.isEmpty(Utils.isInstalledBackVersion(activity.getPackageManager().getInstalledPackages(0), packageName));
            if (row == null) {
                row = new DownloadEntity();
                row.setUrl(app.getString("apk_url"));
                // A row with no task shows 202 if the app is installed, and 203 if it is not.
                row.setMd5Code(installed ? "202" : "203");
            } else if (row.getState() == DownloadEntity.STATE_COMPLETE) {
                // For a completed task, any receive value other than "1" gives 204. With receive
                // "1" the row gets 202 if the app is installed and 201 if not. Tasks in any other
                // state keep their md5Code.
                row.setMd5Code(!"1".equals(app.getString("receive")) ? "204" : installed ? "202" : "201");
            }
            // Replaces the row's JSON extra with the fresh app data, so later reads of
            // package_name and game_name see the server's latest values.
            row.setStr(app.toJSONString());
            rows.add(row);
        }
        activity.downloadAdapter.setData(rows);
    }

    @Override
    public void onFail(Exception e) {
        activity.toast("当前网络不可用,请检查您的网络连接");
    }
}
