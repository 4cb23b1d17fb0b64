/*
 * Fetches one category's apps from recommendApps, using the menu_id in the fragment's arguments,
 * and keeps the answer in apps. showApps turns those apps into adapter rows with
 * LoadAppsRunnable.rows, which also gets the installed packages and CacheHelper's download tasks.
 * Because onResume calls showApps again, each row's state is rebuilt from whatever was installed
 * or downloaded while the page was away. A click on a row chooses its action from the state code
 * that row was built with.
 */
package com.zenlavel.yunjiwan.ui.fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.core.ui.fragment.LoadAppsRunnable;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.base.TitleBarFragment;
import com.zenlavel.yunjiwan.entity.AppEntity;
import com.zenlavel.yunjiwan.helper.CacheHelper;
import com.zenlavel.yunjiwan.helper.Utils;
import com.zenlavel.yunjiwan.ui.activity.DownloadManageActivity;
import com.zenlavel.yunjiwan.ui.adapter.AppClassifyAdapter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用页的「推荐」页：AppsFragment 给的 menu_id 那一类的应用（recommendApps），一行一个，
 * 按钮显示它的下载状态（同必备页）：打开、安装，还没下载的开始下载；下载的进度、暂停和继续在下载管理页。
 */
public class AppsRecommendFragment extends TitleBarFragment<MActivity> {

    public WrapRecyclerView rv_list;
    public AppClassifyAdapter adapter;
    public CacheHelper cacheHelper;
    /** The apps of the last answer; their rows are made again when the page comes back. */
    public List<AppEntity> apps;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_apps_list;
    }

    @Override
    public void initView() {
        rv_list = findViewById(R.id.rv_list);
    }

    @Override
    public void initData() {
        adapter = new AppClassifyAdapter(getContext());
        adapter.itemClickListener = (entity, state, position) -> {
            JSONObject app = JSON.parseObject(entity.getStr());
            // 202 opens the installed app by package name and 201 installs the file at the
            // entity's path; every other state goes to the download branch.
            if (state == 202) {
                Utils.jumpApp(getContext(), app.getString("package_name"));
            } else if (state == 201) {
                Utils.installApk(getContext(), new File(entity.getFilePath()));
            } else {
                // A new task starts only when none exists for this package name; startTask
                // returning -1 means it failed, so the toast shows and the download screen stays
                // closed.
                if (LoadAppsRunnable.taskOf(cacheHelper.getTaskList(), app.getString("package_name")) == null
                        && -1 == cacheHelper.startTask(app.getString("apk_url"), app.getString("game_name"), app.toJSONString())) {
                    toast("添加下载任务失败");
                    return;
                }
                // Reached both for an existing task and for a new one, so the user always lands on
                // the download manager.
                DownloadManageActivity.start(getContext());
            }
        };
        cacheHelper = new CacheHelper(getContext());
        rv_list.setAdapter(adapter);
        Map<String, Object> params = new HashMap<>();
        // Without a menu_id argument the request sends 0.
        params.put("menu_id", getBundle().getInt("menu_id", 0));
        EasyHttp.post(this).api(YdnApi.recommendApps).json(params).request(new HttpCallback<>(new OnHttpListener<Object>() {
            @Override
            public void onSucceed(Object result) {
                JSONObject object = JSON.parseObject(result.toString());
                // A non-zero code shows the server's message and leaves apps and the rows as they
                // were.
                if (object.getIntValue("code") != 0) {
                    toast(object.getString("msg"));
                    return;
                }
                // Kept so onResume can rebuild rows without asking the server again.
                apps = JSON.parseArray(object.getString("data"), AppEntity.class);
                showApps();
            }

            @Override
            public void onFail(Exception e) {
                toast(e.getMessage());
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // apps stays null until the first successful answer, so a resume before that builds no
        // rows.
        if (apps != null) {
            showApps();
        }
    }

    public void showApps() {
        adapter.setData(LoadAppsRunnable.rows(requireContext().getPackageManager().getInstalledPackages(0),
                cacheHelper.getTaskList(), apps));
    }
}
