/*
 * Turns a list of apps into download list rows. Each app is matched to an existing download task
 * by package name and checked against the installed package list. The rows go to necessaryAdapter
 * for type 0, or to classifyAdapter for any other type. taskOf and rows are static, and
 * DownloadClosure and NecessaryItemLongClickListener use the same taskOf lookup.
 */
package com.app.core.ui.fragment;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.download.DownloadEntity;
import com.zenlavel.yunjiwan.entity.AppEntity;
import com.zenlavel.yunjiwan.helper.Utils;
import com.zenlavel.yunjiwan.ui.fragment.AppsEssentialFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 必备（type 0）或更多（type 1）应用到达后：每个应用成为列表的一行，有下载任务的用任务本身，
 * 没有的新建一行，md5Code 记 202 打开（已安装）或 203 下载；下载完的任务记 201 安装或 202 打开。
 */
public final class LoadAppsRunnable implements Runnable {
    public final AppsEssentialFragment fragment;
    public final List<AppEntity> apps;
    public final int type;

    public LoadAppsRunnable(AppsEssentialFragment fragment, List<AppEntity> apps, int type) {
        this.fragment = fragment;
        this.apps = apps;
        this.type = type;
    }

    /** The download task of a package (tasks keep the app's JSON in str), or null. */
    public static DownloadEntity taskOf(List<DownloadEntity> tasks, String packageName) {
        if (tasks != null && packageName != null) {
            for (DownloadEntity task : tasks) {
                // Each task's str is parsed on every call, so one lookup costs a JSON parse per
                // task; the first task whose package_name matches wins.
                JSONObject app = JSON.parseObject(task.getStr());
                if (app != null && packageName.equals(app.getString("package_name"))) {
                    return task;
                }
            }
        }
        return null;
    }

    @Override
    public void run() {
        // requireContext throws when the fragment is no longer attached; flags 0 asks for the
        // installed packages without extra details.
        List<DownloadEntity> rows = rows(fragment.requireContext().getPackageManager().getInstalledPackages(0),
                fragment.cacheHelper.getTaskList(), apps);
        if (type == 0) {
            fragment.necessaryAdapter.setData(rows);
        } else {
            fragment.classifyAdapter.setData(rows);
        }
    }

    /** The list rows of the apps: their download tasks, or new rows, with the button state in md5Code. */
    public static List<DownloadEntity> rows(List<PackageInfo> installed, List<DownloadEntity> tasks, List<AppEntity> apps) {
        List<DownloadEntity> rows = new ArrayList<>();
        if (apps != null) {
            for (AppEntity app : apps) {
                DownloadEntity row = taskOf(tasks, app.getPackage_name());
                // A non-empty version string from isInstalledBackVersion counts as installed.
                boolean appInstalled = !TextUtils.isEmpty(Utils.isInstalledBackVersion(installed, app.getPackage_name()));
                if (row == null) {
                    row = new DownloadEntity();
                    row.setStr(JSON.toJSONString(app));
                    row.setUrl(app.getApk_url());
                    row.setMd5Code(appInstalled ? "202" : "203");
                } else if (row.getState() == DownloadEntity.STATE_COMPLETE) {
                    row.setMd5Code(appInstalled ? "202" : "201");
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
