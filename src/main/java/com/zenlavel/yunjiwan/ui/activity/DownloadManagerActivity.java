/*
 * Download manager screen that lists download tasks from the Aria download library in two groups,
 * unfinished and finished, and reports install results to the server. initData builds the list and
 * its three adapter listeners and creates the DownloadTaskManager that reloadData passes to
 * Aria.download. It then registers InstalledReceiver for package-added broadcasts and fills the
 * list through reloadData. Every Aria task callback, including failure, ends in updateTaskItem,
 * which hands a DownloadRefreshTask to the UI thread unless the activity is finishing. An install
 * result makes recordAppAction post gameId with a type code and runs ApkInfoLoadTask on the UI
 * thread. onDestroy calls unregisterDownloads on the task manager and unregisters the receiver.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.task.ITask;
import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.Logger;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.RecordAppApi;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.entity.DownloadEntityHead;
import com.zenlavel.yunjiwan.helper.WLinearLayoutManager;
import com.zenlavel.yunjiwan.ui.receiver.InstalledReceiver;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import app.tools.log.builder.LogBuilder;
import ui.status.StatusHost;
import app.imageloader.DownloadTaskManager;
import app.ui.adapter.DownloadAdapter2;
import app.ui.callback.ApkInfoLoadTask;
import app.ui.callback.DownloadManagerCallback2;
import app.ui.callback.DownloadManagerCallbackImpl;
import app.ui.callback.DownloadProgressListener;
import app.ui.callback.DownloadRefreshTask;

import java.util.ArrayList;
import java.util.List;

/**
 * describe ：下载管理页面
 */
public class DownloadManagerActivity extends MActivity implements StatusHost, DownloadTaskListener, InstalledReceiver.OnInstallListener {
    @BindView(R.id.rv_recycleview)
    public WrapRecyclerView mRecyclerView;
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;

    /**
     * Created and registered in initData with this activity as its install listener, and
     * unregistered in onDestroy.
     */
    public InstalledReceiver installedReceiver;

    public DownloadAdapter2 downloadAdapter;

    /**
     * Passed to Aria.download in reloadData to read the task lists; onDestroy calls
     * unregisterDownloads on it.
     */
    public DownloadTaskManager downloadHelper;

    public static final int DEFAULT_ID = 0;
    //记录游戏id
    public int gameId  = DEFAULT_ID;


    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public void initData() {
        // The listener is set before the receiver is registered, so no broadcast can arrive before
        // it has somewhere to go.
        installedReceiver = new InstalledReceiver();
        installedReceiver.listener = this;
        //设置LayoutManager
        mRecyclerView.setLayoutManager(new WLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.disableScroll();

        downloadAdapter = new DownloadAdapter2(getContext());
        // Each adapter listener receives this activity; the adapter must be fully wired before it
        // is attached on the next line.
        downloadAdapter.itemListener = new DownloadManagerCallbackImpl(this);
        downloadAdapter.stateListener = new DownloadManagerCallback2(this);
        downloadAdapter.headerListener = new DownloadProgressListener(this);
        mRecyclerView.setAdapter(downloadAdapter);

        downloadHelper = new DownloadTaskManager(this);
        // Package-added broadcasts carry a package: data URI; an IntentFilter without a matching
        // data scheme would not match them.
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addDataScheme("package");
        this.registerReceiver(installedReceiver, packageFilter);

        // Runs after the adapter is set, because reloadData returns early while downloadAdapter is
        // null.
        reloadData();


    }

    @Override
    public void onPre(DownloadTask task) {
       // Like this one, every task state callback below just refreshes the item for the given
       // task.
       updateTaskItem(task);
    }

    @Override
    public void onTaskPre(DownloadTask task) {
        updateTaskItem(task);
    }

    @Override
    public void onWait(DownloadTask task) {
        updateTaskItem(task);
    }

    @Override
    public void onTaskResume(DownloadTask task) {
        updateTaskItem(task);
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        updateTaskItem(task);
    }

    @Override
    public void onTaskStop(DownloadTask task) {
         updateTaskItem(task);
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        updateTaskItem(task);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        // The exception is not used; a failed task gets the same item refresh as any other state
        // change.
        handleTaskFail(task);
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        updateTaskItem(task);
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        updateTaskItem(task);
    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {
        updateTaskItem(task);
    }


    /**
     * 安装结果回调
     * @param isSuccess true 成功 false失败
     * @param apppackeg app包名
     */
    @Override
    public void onInstallResult(boolean isSuccess, String apppackeg) {
        // The type code is 1 on success and 3 on failure, and the field gameId is sent; the
        // package name is not used.
        recordAppAction(gameId,isSuccess ? 1 : 3);
        // The apk info reload runs on the UI thread, because it touches views after a broadcast.
        runOnUiThread(new ApkInfoLoadTask(this));
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }


    @Override
    public void onDestroy() {

        // These null checks let onDestroy run even if initData never set these up.
        if (null != downloadHelper){
            downloadHelper.unregisterDownloads();
        }
        if(null != installedReceiver){
            unregisterReceiver(installedReceiver);
        }
        super.onDestroy();
    }

    /**
     * 处理下载失败
     * @param task 下载任务
     */
    public void handleTaskFail(DownloadTask task){
        updateTaskItem(task);
    }


    /**
     * Posts the game id as a string and the who code as the type. A response with code 0 sets the
     * activity's gameId to -1, any other code shows the server's msg, and a parse failure shows a
     * generic error.
     */
    public final void recordAppAction(int gameId,int who) {
        String traceId = LogBuilder.buildTag(Thread.currentThread().getStackTrace()[2], new StringBuilder(), "()_");
        EasyHttp.post(this)
                .api(new RecordAppApi()
                        .setGame_id(gameId + "")
                        .setType(who))

                .request(new HttpCallback<>(new OnHttpListener() {

                    @Override
                    public void onSucceed(Object result) {
                        try {
                            //results为你请求成功后返回的数据，可以根据自己的业务需求做其他处理
                            Logger.d(Thread.currentThread().getStackTrace()[2].getFileName(),traceId + Thread.currentThread().getStackTrace()[2].getMethodName() + "()" + ": " + new RecordAppApi().getApi(), Thread.currentThread().getStackTrace()[2].getLineNumber(), result.toString());
                            // If the response has no code, unboxing the null Integer in the
                            // comparison throws; the catch below then shows the generic error
                            // toast.
                            JSONObject jsonObject1 = JSON.parseObject(result.toString());
                            Integer code = jsonObject1.getInteger("code");
                            if (code == 0) {
                                // This sets the activity field, not the gameId parameter, so later
                                // records from this screen send -1.
                                DownloadManagerActivity.this.gameId = -1;
                            } else {
                                 String message = jsonObject1.getString("msg");
                                 toast(message);
                                Logger.d(message);
                            }
                        } catch (Exception e) {
                            toast("记录App安装下载卸载异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                        // Network or request failures only log and show a connectivity toast;
                        // gameId is left unchanged.
                        Logger.d(e.getMessage());
                        toast("当前网络不可用,请检查您的网络连接");

                    }
                }));
    }


    public final void updateTaskItem(final DownloadTask task){
        // Refreshes are skipped once the activity is finishing, so late download callbacks do not
        // touch a closing screen.
        if(isFinishing()) return;
        // runOnUiThread runs the refresh at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(new DownloadRefreshTask(this,task));
    }

    public final void reloadData(){
        if (null == downloadAdapter) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The adapter is cleared first, then rebuilt from Aria's current lists, so the
                // list always reflects the latest task state.
                downloadAdapter.clearData();
                List<DownloadEntity> notCompleteTask = Aria.download(downloadHelper).getAllNotCompleteTask();
                List<DownloadEntity> allCompleteTask = Aria.download(downloadHelper).getAllCompleteTask();
                List<Object> data = downloadAdapter.getData();
                // If the adapter gives no list, a new one is built and only reaches the adapter
                // through setData below.
                if (data == null) {
                    data = new ArrayList<>();
                }
                if (null != notCompleteTask && notCompleteTask.size() > 0) {
                    // Example: 2 unfinished tasks and no finished ones give a group-1 header with
                    // count 2 and true, followed by the 2 entities.
                    data.add(new DownloadEntityHead(1, notCompleteTask.size(),allCompleteTask == null || allCompleteTask.size() <= 0));
                    data.addAll(notCompleteTask);
                }
                if (null != allCompleteTask && allCompleteTask.size() > 0) {
                    // The finished group gets a group-2 header with false; when both lists are
                    // empty, no header is added and the list is empty.
                    data.add(new DownloadEntityHead(2, allCompleteTask.size(),false));
                    data.addAll(allCompleteTask);
                }
                // Both groups are handed over in a single call, with each header placed before its
                // own entities.
                downloadAdapter.setData(data);

            }
        });
    }
}
