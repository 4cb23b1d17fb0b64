/*
 * Lists the tasks that DownloadTaskManager returns, using a DownloadAdapter inside a vertical
 * recycler with scrolling turned off. When the list is null or empty, a no-data status is shown
 * instead. Aria download callbacks all funnel into postTaskUpdate, which posts a
 * DownloadRefreshTask2 onto the UI thread. initData registers an InstalledReceiver for
 * package-added broadcasts with this activity as its listener. onAppInfoLoaded re-reads the
 * installed apps into the shared Constant.apkInfoEntityList and reloads the list. onDestroy
 * unregisters both the receiver and the download listener. onRestart posts an AppUpdateRunnable.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.task.ITask;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.ui.receiver.InstalledReceiver;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import ui.status.StatusHelper;
import ui.status.StatusHost;
import app.imageloader.DownloadTaskManager;
import app.imageloader.InstalledAppManager;
import app.ui.callback.AppUpdateActivityListener;
import app.ui.callback.AppUpdateCallback;
import app.ui.callback.AppUpdateRunnable;
import app.ui.callback.DownloadRefreshTask2;
import app.ui.adapter.DownloadAdapter;

import java.util.List;

public class AppUpdateActivity extends MActivity implements
        StatusHost, DownloadTaskListener, InstalledReceiver.InstalledListener {

    @BindView(R.id.rv_recycleview)
    public WrapRecyclerView mRecyclerView;
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;
    public DownloadAdapter appAdapter;
    public DownloadTaskManager apkDownloadHelper;
    public InstalledReceiver installedReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_update;
    }

    @Override
    public void initData() {
        installedReceiver = new InstalledReceiver();
        // The receiver reports back through this activity, so it must be created before it is
        // registered further down.
        installedReceiver.listener = this;
        mRecyclerView.setLayoutManager(new WLinearLayoutManager(
                getContext(),
                RecyclerView.VERTICAL,
                false
        ));
        // The recycler itself does not scroll.
        mRecyclerView.disableScroll();
        appAdapter = new DownloadAdapter(getContext());
        appAdapter.listener = new AppUpdateCallback(this);
        appAdapter.actionListener = new AppUpdateActivityListener(this);
        mRecyclerView.setAdapter(appAdapter);
        // 初始化下载类
        apkDownloadHelper = new DownloadTaskManager(this);
        //初始化 安装apk 广播
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addDataScheme("package");
        registerReceiver(installedReceiver, intentFilter);
        //加载链表数据
        loadDownloadedApps();
    }

    /**
     * Each Aria callback forwards to postTaskUpdate because it may arrive off the UI thread, and
     * the row refresh has to run on it.
     */
    public void onTaskPre(DownloadTask task) {
        postTaskUpdate(task);
    }

    public void onPre(DownloadTask task) {
        postTaskUpdate(task);
    }

    public void onTaskStart(DownloadTask task) {
        postTaskUpdate(task);
    }

    public void onTaskStop(DownloadTask task) {
        postTaskUpdate(task);
    }

    public void onTaskCancel(DownloadTask task) {
        postTaskUpdate(task);
    }

    /**
     * A failed task takes the same refresh path through onDownloadTask, and the exception itself
     * is not used.
     */
    public void onTaskFail(DownloadTask task, Exception e) {
        onDownloadTask(task);
    }

    public void onTaskComplete(DownloadTask task) {
        postTaskUpdate(task);
    }

    public void onTaskResume(DownloadTask task) {
        postTaskUpdate(task);
    }

    public void onTaskRunning(DownloadTask task) {
        postTaskUpdate(task);
    }

    public void onWait(DownloadTask task) {
        postTaskUpdate(task);
    }

    public void onNoSupportBreakPoint(DownloadTask task) {
        postTaskUpdate(task);
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onAppInfoLoaded(boolean success, String bannerJsonString) {
        if (success) {
            // Only a successful load replaces the shared installed-apps list and reloads the rows.
            // A failed load leaves the list and the adapter as they were.
            Constant.apkInfoEntityList = InstalledAppManager.getInstance().getInstalledApps(getContext());
            loadDownloadedApps();
            appAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the no-data status with no retry listener when the manager returns null or an empty
     * list. Otherwise it replaces the adapter's data with the new list.
     */
    public final void loadDownloadedApps() {
        List<DownloadEntity> downloadedApps = apkDownloadHelper.getTaskList2();
        if (downloadedApps == null || downloadedApps.size() == 0) {
            showStatus(R.drawable.ic_no_data, R.string.not_download_app, null);
        } else {
            this.appAdapter.clearData();
            this.appAdapter.setData(downloadedApps);
        }
    }

    public final void refreshDownloadedApps() {
        // Returns early if initData has not yet created the adapter. Clearing first means the
        // empty case also leaves no old rows in the adapter, unlike loadDownloadedApps.
        if (appAdapter == null) return;
        appAdapter.clearData();
        List<DownloadEntity> downloadedApps = apkDownloadHelper.getTaskList2();
        if (downloadedApps == null || downloadedApps.size() == 0) {
            showStatus(R.drawable.ic_no_data, R.string.not_download_app, null);
        } else {
            this.appAdapter.clearData();
            this.appAdapter.setData(downloadedApps);
        }
    }


    @Override
    public void onDestroy() {

        // The null checks cover an activity destroyed before initData ran. Unregistering happens
        // before super.onDestroy so no broadcast or download callback reaches a destroyed
        // activity.
        if (apkDownloadHelper != null) {
            apkDownloadHelper.unregisterDownloads();
        }
        if (installedReceiver != null) {
            unregisterReceiver(installedReceiver);
        }
        super.onDestroy();

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back to this screen posts an AppUpdateRunnable on the UI thread.
        runOnUiThread(new AppUpdateRunnable(this));
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Each StatusHost method below hands this activity to StatusHelper. This getter returns
        // the bound statusLayout.
        return statusLayout;
    }

    @Override
    public void showContent() {
        StatusHelper.hideStatus(this);
    }

    @Override
    public void showLoading() {
        StatusHelper.showEmpty(this);
    }

    @Override
    public void showStatus(int img, int text, View.OnClickListener listener) {
        StatusHelper.displayStatus(this, img, text, listener);
    }

    @Override
    public void setRetryListener(View.OnClickListener listener) {
        // A retry listener is installed by showing the network-error status with that listener.
        StatusHelper.showNetworkError(this, listener);
    }

    public void onDownloadTask(DownloadTask task) {
        postTaskUpdate(task);
    }

    public final void postTaskUpdate(final DownloadTask task) {
        // Once the activity is finishing, updates are dropped, so no row refresh is posted to a
        // closing screen.
        if (isFinishing()) return;
        runOnUiThread(new DownloadRefreshTask2(this, task));
    }
}
