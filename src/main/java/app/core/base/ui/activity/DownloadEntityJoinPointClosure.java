/*
 * Runs a recommended row's download action after permission. The row entity's getStr text is
 * parsed as the app JSON and handed, with a fresh task lookup, to
 * DownloadClickJoinPointClosure.act.
 */
package app.core.base.ui.activity;

import com.alibaba.fastjson.JSON;
import com.arialyy.aria.core.download.DownloadEntity;
import com.zenlavel.yunjiwan.ui.activity.AppDetailActivity;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * 相关推荐一行的下载按钮（AppDetailActivity.s）取得存储权限后要做的事：state 为
 * {activity, downloadEntity, tag, joinPoint}，按状态同详情页的按钮。
 */
public final class DownloadEntityJoinPointClosure extends AroundClosure {

    public DownloadEntityJoinPointClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        AppDetailActivity activity = (AppDetailActivity) state[0];
        DownloadEntity entity = (DownloadEntity) state[1];
        int tag = (Integer) state[2];
        // getStr must hold JSON with package_name, apk_url and game_name, since act reads those
        // keys.
        com.alibaba.fastjson.JSONObject app = JSON.parseObject(entity.getStr());
        DownloadClickJoinPointClosure.act(activity, app,
                com.app.core.ui.fragment.LoadAppsRunnable.taskOf(activity.cacheHelper.getTaskList(), app.getString("package_name")), tag);
        return null;
    }
}
