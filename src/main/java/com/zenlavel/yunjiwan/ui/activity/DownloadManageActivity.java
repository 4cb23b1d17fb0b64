/*
 * Lists the download tasks held by CacheHelper in an AppDownloadAdapter, in the reverse of the
 * helper's order, and keeps each row current from CacheListener callbacks. initData wires the
 * helper, adapter and item listeners, loads the list and registers a receiver for package added or
 * replaced broadcasts. onDestroy releases these again. Every task lifecycle callback goes through
 * updateTask, which matches a task to rows by the package_name in each entity's JSON string. The
 * tag on tv_button is set by loadTasks and read by onClick, and holds whether the bulk action will
 * start (0) or pause (1) all tasks.
 */
package com.zenlavel.yunjiwan.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.base.BaseDialog;
import com.zenlavel.yunjiwan.helper.DialogManager;
import com.zenlavel.base.https.Logger;
import com.zenlavel.widget.layout.WrapRecyclerView;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MActivity;
import com.zenlavel.yunjiwan.helper.CacheHelper;
import com.zenlavel.yunjiwan.helper.CacheListener;
import com.zenlavel.yunjiwan.helper.Utils;
import com.zenlavel.yunjiwan.ui.adapter.AppDownloadAdapter;
import com.zenlavel.yunjiwan.widget.StatusLayout;

import java.io.File;
import java.util.Collections;
import java.util.List;

import ui.status.StatusHost;
import com.zenlavel.yunjiwan.aop.Permissions;
import com.zenlavel.yunjiwan.aop.SingleClick;
import app.common.main.ui.activity.DownloadButtonListener;
import app.common.main.ui.activity.DownloadItemListener;
import app.common.main.ui.activity.DownloadPackageListener;
import app.common.main.ui.activity.InstallDialogListener;
import app.common.main.ui.receiver.DownloadReceiver;
import app.common.main.view.dialog.GameInstallDialog;

public class DownloadManageActivity extends MActivity implements StatusHost, CacheListener {
    @BindView(R.id.tv_num)
    public TextView tv_num;
    @BindView(R.id.tv_button)
    public TextView tv_button;
    @BindView(R.id.recycleview)
    public WrapRecyclerView recycleview;
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;
    /**
     * Pending callbacks on this handler are dropped in onDestroy so none run after the screen is
     * gone.
     */
    public Handler handler = new Handler();
    public AppDownloadAdapter adapter;
    public CacheHelper cacheHelper;
    public DownloadReceiver packageReceiver;

    /**
     * A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is needed there.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DownloadManageActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_manager;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initData() {
        cacheHelper = new CacheHelper(getContext());
        cacheHelper.setCacheListener(this);
        adapter = new AppDownloadAdapter(getContext());
        adapter.buttonListener = new DownloadButtonListener(this);
        adapter.listener = new DownloadItemListener(this);
        // Stable ids let the RecyclerView keep rows matched across the full refreshes done by
        // setData and notifyDataSetChanged.
        adapter.setHasStableIds(true);
        recycleview.setAdapter(adapter);
        // A failure in loadTasks is only logged, so the click listener and receiver below are
        // still set up.
        try {
            loadTasks();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setOnClickListener(tv_button);
        packageReceiver = new DownloadReceiver();
        packageReceiver.listener = new DownloadPackageListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: data URI, and a filter without this scheme would not
        // match them.
        intentFilter.addDataScheme("package");
        try {
            registerReceiver(packageReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == tv_button) {
            List<DownloadEntity> list = cacheHelper.getTaskList();
            if (list == null || list.size() == 0) {
                toast("暂无下载任务");
                return;
            }
            // The cast unboxes the Integer tag set by loadTasks; the empty-list return above
            // guards this, since the tag is only set when tasks exist.
            if ((int) tv_button.getTag() == 0) {
                cacheHelper.resumeAllTask();
                tv_button.setTag(1);
                tv_button.setText("全部暂停");
            } else {
                cacheHelper.stopAllTask();
                tv_button.setTag(0);
                tv_button.setText("全部开始");
            }
            // Resuming or stopping all tasks can change every row, so the whole list is redrawn.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // The listener, handler and receiver are released before super.onDestroy so no callback
        // reaches a destroyed activity.
        if (cacheHelper != null) {
            cacheHelper.unRegister();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        try {
            if (packageReceiver != null) {
                unregisterReceiver(packageReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onWait(DownloadTask downloadTask) {
        updateTask(downloadTask);
    }

    /**
     * Called from DownloadButtonListener for a row. A type of 1 installs the APK at the entity's
     * file path; any other type launches the app named by package_name in the entity's JSON
     * string.
     */
    @Permissions({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
    public final void buttonClick(DownloadEntity downloadEntity, int type, int pos) {
        if (downloadEntity == null) {
            return;
        }
        JSONObject object = JSON.parseObject(downloadEntity.getStr());
        installOrLaunch(downloadEntity.getFilePath(), object.getString("package_name"), type == 1);
    }

    @Override
    public void onPre(DownloadTask task) {
        updateTask(task);
    }

    @Override
    public void running(DownloadTask task) {
        updateTask(task);
    }

    /**
     * 安装或打开应用
     *
     * @param path        安装包路径
     * @param packageName 包名
     * @param install     true安装  false打开应用
     */
    public final void installOrLaunch(String path, String packageName, boolean install) {
        if (install) {
            Utils.installApk(getContext(), new File(path));
        } else {
            Utils.jumpApp(getContext(), packageName);
        }
    }

    /**
     * Builds the list shown at startup. When the installed-package list is non-empty, each entity
     * with a JSON string gets md5Code "202" if Utils.isInstalledBackVersion returns a non-empty
     * value for its package_name, else "201". Entities with an empty string are skipped and keep
     * their code. The button is hidden for an empty list and otherwise reset to the start state
     * with tag 0. The count shows 0 when the list is null.
     */
    public final void loadTasks() {
        List<DownloadEntity> list = cacheHelper.getTaskList();
        if (list == null || list.size() == 0) {
            tv_button.setVisibility(View.GONE);
        } else {
            List<PackageInfo> infoList = Constant.installPackageList;
            if (infoList != null && infoList.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    DownloadEntity downloadEntity = list.get(i);
                    if (TextUtils.isEmpty(downloadEntity.getStr())) {
                        continue;
                    }
                    JSONObject jsonObject = JSON.parseObject(downloadEntity.getStr());
                    if (jsonObject != null) {
                        String packageName = jsonObject.getString("package_name");
                        String backVersion = Utils.isInstalledBackVersion(infoList, packageName);
                        if (!TextUtils.isEmpty(backVersion)) {
                            downloadEntity.setMd5Code("202");
                        } else {
                            downloadEntity.setMd5Code("201");
                        }
                    }
                }
            }
            tv_button.setVisibility(View.VISIBLE);
            tv_button.setText("全部开始");
            // Reverses the helper's list in place, so the adapter shows the last task first.
            Collections.reverse(list); //倒序
            adapter.setData(list);
            tv_button.setTag(0);
        }
        tv_num.setText("正在安装（" + (list != null ? list.size() : 0) + "）");
    }

    @Override
    public void taskCancel(DownloadTask task) {
        updateTask(task);
    }

    @Override
    public void taskComplete(DownloadTask task) {
        updateTask(task);
    }

    @Override
    public void taskFail(DownloadTask task, Exception e) {
        updateTask(task);
    }

    @Override
    public void taskResume(DownloadTask task) {
        updateTask(task);
    }

    @Override
    public void taskStart(DownloadTask task) {
        updateTask(task);
    }

    @Override
    public void taskStop(DownloadTask task) {
        updateTask(task);
    }

    /**
     * Runs for every lifecycle callback. Each adapter row whose package_name equals the task's
     * gets the task's entity via setItem. On state 1, marked as task completion, it may show an
     * install dialog when isClipboard is non-empty. It then sets md5Code "201", reloads and
     * reverses the full task list into the adapter, updates the count and hides the button if
     * nothing is left. After that reload, i indexes the new data, so setItem has its own catch and
     * the loop goes on over the old list. The outer catch keeps a malformed JSON string or a
     * missing package_name from escaping the download callbacks.
     */
    public final void updateTask(DownloadTask task) {
        if (task == null) {
            return;
        }
        try {
            List<DownloadEntity> list = adapter.getData();
            if (list == null || list.size() == 0) {
                return;
            }
            DownloadEntity downloadEntity = task.getDownloadEntity();
            for (int i = 0; i < list.size(); i++) {
                DownloadEntity entity = list.get(i);
                String oldKey = entity.getKey();
                JSONObject newObject = JSON.parseObject(downloadEntity.getStr());
                JSONObject oldObject = JSON.parseObject(entity.getStr());
                String newPackageName = newObject.getString("package_name");
                String oldPackageName = oldObject.getString("package_name");
                if (newPackageName.equals(oldPackageName)) {
                    int state = task.getState();
                    if (state == 1) { //任务完成
                        String isClipboard = newObject.getString("isClipboard");
                        String gameName = newObject.getString("game_name");
                        if (!TextUtils.isEmpty(isClipboard)) {
                            File file = new File(task.getFilePath());
                            // A finishing activity cannot host a new dialog, so it is skipped
                            // then.
                            if (!isFinishing()) {
                                try {
                                    GameInstallDialog gameInstallDialog = new GameInstallDialog(getContext(), gameName, file);
                                    gameInstallDialog.onDialogListener = new InstallDialogListener(this);
                                    BaseDialog dialog = gameInstallDialog.create();
                                    DialogManager.getInstance(this).show(dialog);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // "201" is set on the task's own entity, which setItem below writes into
                        // row i.
                        downloadEntity.setMd5Code("201");
                        List<DownloadEntity> tasks = cacheHelper.getTaskList();
                        tv_num.setText("正在安装（" + (tasks != null ? tasks.size() : 0) + "）");
                        if (tasks != null) {
                            Collections.reverse(tasks); //倒序
                        }
                        adapter.setData(tasks);
                        List<DownloadEntity> list2 = adapter.getData();
                        if (list2 == null || list2.size() == 0) {
                            tv_button.setVisibility(View.GONE);
                        }
                    }
                    downloadEntity.getPercent();
                    Logger.d("下载进度：  " + downloadEntity.getCurrentProgress() + "%");
                    try {
                        adapter.setItem(i, downloadEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
