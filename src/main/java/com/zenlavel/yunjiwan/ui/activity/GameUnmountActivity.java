/*
 * Shows the user's finished downloads whose apps are still installed, and drops each row once its
 * app is uninstalled. initData sets up the list and adapter, creates the download manager and
 * registers a receiver for package-removal broadcasts. onResume rebuilds the list each time the
 * screen returns: it takes Aria's completed tasks and keeps those whose JSON str names an
 * installed package. onPackageChanged matches the removed package against each row, reports the
 * removal, cancels the download task and removes the row. onDestroy releases the download manager
 * and the receiver, which onPackageChanged and onResume depend on.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.RecordAppApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.ui.receiver.InstalledReceiver;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import app.tools.log.builder.LogBuilder;
import app.imageloader.DownloadTaskManager;
import app.ui.adapter.UnmountAppAdapter;
import app.ui.callback.GameUnmountCallbackImpl;
import app.ui.callback.GameUnmountHttpListener;
import ui.status.StatusHost;

import java.util.ArrayList;
import java.util.List;

public class GameUnmountActivity extends MActivity implements StatusHost, InstalledReceiver.PackageListener {
    @BindView(R.id.rv_recycleview)
    public WrapRecyclerView mRecyclerView;
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;
    /**
     * Passed to Aria as the download owner in onResume, and used to cancel a row's task once its
     * app is removed.
     */
    public DownloadTaskManager downloadHelper;
    public InstalledReceiver installedReceiver;
    /**
     * Holds the rows onResume builds; onPackageChanged reads and removes them by position.
     */
    public UnmountAppAdapter adapter;
    public int gameId;//游戏id，用于统计游戏应用卸载

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_unmount;
    }

    @Override
    public void initData() {
        //卸载广播监听
        installedReceiver = new InstalledReceiver();
        // Without this listener, removal broadcasts reach the receiver but never call
        // onPackageChanged.
        installedReceiver.packageListener = this;
        mRecyclerView.setLayoutManager(new WLinearLayoutManager(this.getContext(), WLinearLayoutManager.VERTICAL, false));
        mRecyclerView.disableScroll();
        adapter = new UnmountAppAdapter(getContext());
        adapter.itemListener = new GameUnmountCallbackImpl(this);
        mRecyclerView.setAdapter(adapter);
        downloadHelper = new DownloadTaskManager(this);
        // Package broadcasts carry a "package:" data URI, so the filter must declare that scheme
        // or it never matches them.
        IntentFilter intent = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        intent.addDataScheme("package");
        registerReceiver(installedReceiver, intent);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }


    @Override
    public void onPackageChanged(boolean isInstalled, String dataString) {
        //监听卸载成功，刷新适配器
        if (!isInstalled) {
            if(adapter==null) return;
            List<DownloadEntity> entityList = adapter.getData();
            if(entityList==null) return;
            // Walks from the end so removing row i leaves earlier indices unchanged; in a list of
            // 3 where row 1 matches, row 0 is still at index 0 on the next pass.
            for (int i = entityList.size() - 1; i >= 0; i--) {
                DownloadEntity downloadEntity = entityList.get(i);
                if (downloadEntity == null) continue;
                long id = downloadEntity.getId();
                String downloadStr = downloadEntity.getStr();
                if (TextUtils.isEmpty(downloadStr))
                    continue;
                JSONObject jsonObject = JSON.parseObject(downloadStr);
                if (jsonObject == null)
                    continue;
                String packageName = jsonObject.getString("packageName");
                String newName = "package:" + packageName;
                //卸载的应用与列表项包名一致
                if (dataString.equals(newName)) {
                    // The report, cancel and removal all need downloadHelper; without it a
                    // matching row stays in the list.
                    if (downloadHelper != null) {
                        // The removal report is skipped only when gameId is -1.
                        if (gameId != -1) {
                            // Frame 2 is one level above this method, since frame 0 is
                            // getStackTrace and frame 1 is onPackageChanged.
                            String TAG = LogBuilder.buildTag(Thread.currentThread().getStackTrace()[2], new StringBuilder(), "()_");
                            //上报卸载记录
                            EasyHttp.post(this)
                                    .api(new RecordAppApi().setGame_id(gameId + "").setType(3))
                                    .request(new HttpCallback<>(new GameUnmountHttpListener(this, TAG)));

                        }
                        downloadHelper.cancelTask(id, true);
                        //适配器删除item
                        adapter.removeItem(i);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (downloadHelper == null) return;
        if (adapter == null) return;
        List<DownloadEntity> completeTaskList = Aria.download(downloadHelper).getAllCompleteTask();
        // With no completed downloads, the empty status is shown and the adapter is left as it
        // was.
        if (completeTaskList == null || completeTaskList.size() == 0) {
            showStatus(R.drawable.ic_no_data, R.string.not_install_app, null);
            return;
        }
        showDialog();
        List<DownloadEntity> itemList = new ArrayList<>();
        if (completeTaskList.size() != 0) {
            for (int i = 0; i < completeTaskList.size(); i++) {
                DownloadEntity absEntity = completeTaskList.get(i);
                JSONObject jsonObject = JSON.parseObject(absEntity.getStr());
                if (jsonObject == null)
                    continue;
                String packageName = jsonObject.getString("packageName");
                //已安装应用的包名列表
                List<PackageInfo> installedPackages = getContext().getPackageManager().getInstalledPackages(0);
                List<String> installedPackageNameList = new ArrayList<>();
                if (installedPackages != null) {
                    for (int j = 0; j < installedPackages.size(); j++) {
                        installedPackageNameList.add(installedPackages.get(j).packageName);
                    }
                }
                if (installedPackageNameList.contains(packageName)) {
                    itemList.add(absEntity);
                }
            }
            hideDialog();
        }

        // If no completed download is still installed, the empty status is shown and the adapter
        // keeps its previous rows.
        if (itemList.size() == 0) {
            showStatus(R.drawable.ic_no_data, R.string.not_install_app, null);
            return;
        }
        // Clearing before setData replaces the rows rather than adding to them.
        adapter.clearData();
        adapter.setData(itemList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Both are released before super.onDestroy; the receiver was registered in initData, so
        // unregistering also stops further onPackageChanged calls.
        if (downloadHelper != null) {
            downloadHelper.unregisterDownloads();
        }
        if (installedReceiver != null)
            unregisterReceiver(installedReceiver);
        super.onDestroy();
    }
}
