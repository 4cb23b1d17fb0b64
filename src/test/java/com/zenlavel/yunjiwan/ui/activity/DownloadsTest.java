package com.zenlavel.yunjiwan.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.arialyy.aria.core.download.DownloadEntity;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.api.ChannelConfigApi;
import com.zenlavel.yunjiwan.entity.ForwardGameEntity;
import com.zenlavel.yunjiwan.ui.fragment.AppsEssentialFragment;
import com.zenlavel.yunjiwan.ui.fragment.AppsFragment;
import com.zenlavel.yunjiwan.ui.fragment.AppsRecommendFragment;
import com.zenlavel.yunjiwan.widget.tablayout.DslTabLayout;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import backend.Backend;
import backend.PackageServer;
import testsupport.AppTest;

/**
 * A new user's downloads. Games: the forwarded games are queued; the download screen shows them
 * running, pauses and continues one to the end, deletes the other; the finished package is
 * installed (the host's package manager) and opened, offered as an update, listed for uninstalling
 * and dropped when it is uninstalled. Store apps: the same through the store's download screen and
 * its uninstall list.
 */
public class DownloadsTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The host: free storage, what the app asks for at install time granted, and the user allows storage. */
    @Before
    public void host() {
        Backend.reset();
        ShadowStatFs.registerStats(app.getExternalCacheDir(), 100_000, 100_000, 100_000);
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void queuedGameDownloadsPausesResumesInstallsAndUninstalls() throws Exception {
        ForwardGameActivity.pendingGames = JSON.parseArray(call(new ChannelConfigApi().getApi(), "platform", "huawei")
                .getString("data"), ForwardGameEntity.class);

        // the forwarded games (山河剑侠, 星海远征): the user picks both and installs them
        ForwardGameActivity forward = Robolectric.buildActivity(ForwardGameActivity.class).setup().get();
        idle();
        row(forward.mRecyclerView, 0, R.id.rl_item).performClick();
        idle();
        row(forward.mRecyclerView, 1, R.id.rl_item).performClick();
        assertEquals("一键安装（2）", forward.tv_install.getText().toString());
        forward.tv_install.performClick();
        assertTrue(forward.isFinishing());

        DownloadManagerActivity manager = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        String xinghai = "com.example.xinghai";
        // 星海远征 shows its progress while it runs; the user pauses it halfway
        waitLong(() -> task(manager, xinghai) != null && task(manager, xinghai).getState() == DownloadEntity.STATE_RUNNING
                && task(manager, xinghai).getPercent() > 0 && "暂停".contentEquals(button(manager, xinghai).getText()));
        button(manager, xinghai).performClick();
        waitLong(() -> task(manager, xinghai).getState() == DownloadEntity.STATE_STOP && "继续".contentEquals(button(manager, xinghai).getText()));
        long paused = task(manager, xinghai).getCurrentProgress();
        assertTrue(paused > 0 && paused < PackageServer.SIZE);
        assertEquals("已暂停", ((TextView) rowOf(manager, xinghai).findViewById(R.id.tv_status)).getText().toString());

        // 山河剑侠 is deleted: its task and its file go
        waitLong(() -> task(manager, "com.example.shanhe") != null);
        File shanheFile = new File(task(manager, "com.example.shanhe").getFilePath());
        rowOf(manager, "com.example.shanhe").findViewById(R.id.rl_cancel).performClick();
        waitLong(() -> task(manager, "com.example.shanhe") == null && manager.downloadHelper.getTaskList2().size() == 1);
        assertFalse(shanheFile.exists());

        // continued, 星海远征 downloads to the end: the package is on storage, byte for byte
        button(manager, xinghai).performClick();
        waitLong(() -> task(manager, xinghai).getState() == DownloadEntity.STATE_COMPLETE && "安装".contentEquals(button(manager, xinghai).getText()));
        File apk = new File(task(manager, xinghai).getFilePath());
        assertArrayEquals(PackageServer.content(xinghai), Files.readAllBytes(apk.toPath()));
        assertEquals("已完成（1）", ((TextView) row(manager.mRecyclerView, 0, R.id.tv_name)).getText().toString());

        // 安装 hands the package to the system installer; the host installs it
        button(manager, xinghai).performClick();
        Intent installer = shadowOf(manager).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        install(xinghai, apk);
        waitLong(() -> "打开".contentEquals(button(manager, xinghai).getText()));
        button(manager, xinghai).performClick();
        assertEquals(new ComponentName(xinghai, xinghai + ".MainActivity"), shadowOf(manager).getNextStartedActivity().getComponent());
        waitLong(() -> records(1) == 1 && records(2) == 1);
        // the installed 2.0.0 is older than the downloaded 2.3.1: the update screen offers 更新, which
        // hands the package to the system installer
        AppUpdateActivity updates = Robolectric.buildActivity(AppUpdateActivity.class).setup().get();
        idle();
        assertEquals("更新", ((TextView) row(updates.mRecyclerView, 0, R.id.tv_button)).getText().toString());
        row(updates.mRecyclerView, 0, R.id.tv_button).performClick();
        assertArrayEquals(PackageServer.content(xinghai), app.getContentResolver()
                .openInputStream(shadowOf(updates).getNextStartedActivity().getData()).readAllBytes());

        // the uninstall list holds the installed game; uninstalling it drops the row and the package
        GameUnmountActivity unmount = Robolectric.buildActivity(GameUnmountActivity.class).setup().get();
        idle();
        assertEquals(1, unmount.adapter.getItemCount());
        row(unmount.mRecyclerView, 0, R.id.tv_button).performClick();
        Intent uninstaller = shadowOf(unmount).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstaller.getAction());
        assertEquals("package:" + xinghai, uninstaller.getDataString());
        shadowOf(app.getPackageManager()).removePackage(xinghai);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + xinghai)));
        // the row goes, the task and its package file with it, and the uninstall is recorded
        waitLong(() -> unmount.adapter.getItemCount() == 0 && !apk.exists() && records(3) == 1);
    }

    @Test
    public void storeAppDownloadsIsPausedAndStartedInstallsAndUninstalls() throws Exception {
        // before any download the download screen has nothing to install
        DownloadManageActivity empty = Robolectric.buildActivity(DownloadManageActivity.class).setup().get();
        assertEquals("正在安装（0）", empty.tv_num.getText().toString());
        assertEquals(View.GONE, empty.tv_button.getVisibility());
        // the first app of the store's 必备 list, downloaded from the apps page
        AppsEssentialFragment apps = new AppsEssentialFragment();
        empty.getSupportFragmentManager().beginTransaction().add(android.R.id.content, apps).commitNow();
        waitLong(() -> apps.necessaryAdapter.getItemCount() == 2 && apps.classifyAdapter.getItemCount() == 2);
        apps.rv_essential.measure(0, 0);
        apps.rv_essential.layout(0, 0, 1080, 1000);
        assertEquals("下载", button(apps.rv_essential).getText().toString());
        button(apps.rv_essential).performClick();
        String packageName = JSON.parseObject(apps.necessaryAdapter.getItem(0).getStr()).getString("package_name");

        DownloadManageActivity downloads = Robolectric.buildActivity(DownloadManageActivity.class).setup().get();
        assertEquals("正在安装（1）", downloads.tv_num.getText().toString());
        // the running app is paused from its row, then 全部开始 continues it to the end
        waitLong(() -> "暂停".contentEquals(button(downloads.recycleview).getText()));
        button(downloads.recycleview).performClick();
        waitLong(() -> "继续".contentEquals(button(downloads.recycleview).getText()));
        assertEquals("全部开始", downloads.tv_button.getText().toString());
        downloads.tv_button.performClick();
        assertEquals("全部暂停", downloads.tv_button.getText().toString());
        waitLong(() -> "安装".contentEquals(button(downloads.recycleview).getText()));
        File apk = new File(downloads.adapter.getItem(0).getFilePath());
        assertArrayEquals(PackageServer.content(packageName), Files.readAllBytes(apk.toPath()));

        install(packageName, apk);
        waitLong(() -> "打开".contentEquals(button(downloads.recycleview).getText()));
        button(downloads.recycleview).performClick();
        assertEquals(packageName, shadowOf(downloads).getNextStartedActivity().getComponent().getPackageName());

        // the uninstall list: 全选, 卸载 and its confirmation hand the app to the system uninstaller
        UninstallManagerActivity uninstall = Robolectric.buildActivity(UninstallManagerActivity.class).setup().get();
        waitLong(() -> uninstall.adapter.getItemCount() == 1);
        uninstall.titlebar.rightView.performClick();
        assertEquals("卸载（1）个", uninstall.tv_del.getText().toString());
        uninstall.tv_del.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        assertEquals("package:" + packageName, shadowOf(uninstall).getNextStartedActivity().getDataString());
        shadowOf(app.getPackageManager()).removePackage(packageName);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + packageName)));
        waitLong(() -> uninstall.adapter.getItemCount() == 0);
    }

    @Test
    public void appsPageShowsItsTabsAndTheRecommendedApps() {
        DownloadManageActivity host = Robolectric.buildActivity(DownloadManageActivity.class).setup().get();
        AppsFragment apps = new AppsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, apps).commitNow();
        DslTabLayout tabs = apps.requireView().findViewById(R.id.tab_layout_inside);
        assertEquals(3, tabs.getChildCount());
        assertEquals("推荐", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("分类", ((TextView) tabs.getChildAt(2)).getText().toString());
        // the first page lists the apps of menu 1 (推荐)
        waitLong(() -> apps.getChildFragmentManager().getFragments().size() > 0);
        AppsRecommendFragment recommend = (AppsRecommendFragment) apps.getChildFragmentManager().getFragments().get(0);
        waitLong(() -> recommend.adapter != null && recommend.adapter.getItemCount() == 3);
        recommend.rv_list.measure(0, 0);
        recommend.rv_list.layout(0, 0, 1080, 1000);
        assertEquals("随手记账", ((TextView) row(recommend.rv_list, 2, R.id.tv_name)).getText().toString());
        assertEquals("下载", button(recommend.rv_list).getText().toString());
    }

    private static TextView button(RecyclerView list) {
        return (TextView) row(list, 0, R.id.tv_button);
    }

    /** The host's package manager installs the package and tells the apps. */
    private void install(String packageName, File apk) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "2.0.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
    }

    private static long records(int type) {
        return Backend.store().rows("app_records", r -> r.getIntValue("type") == type).size();
    }

    /** The row of the download screen that shows the package's task, or null. */
    private static DownloadEntity task(DownloadManagerActivity manager, String packageName) {
        for (Object item : manager.downloadAdapter.getData()) {
            if (item instanceof DownloadEntity && ((DownloadEntity) item).getStr().contains("\"" + packageName + "\"")) {
                return (DownloadEntity) item;
            }
        }
        return null;
    }

    private static View rowOf(DownloadManagerActivity manager, String packageName) {
        int position = manager.downloadAdapter.getData().indexOf(task(manager, packageName));
        return manager.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView button(DownloadManagerActivity manager, String packageName) {
        return rowOf(manager, packageName).findViewById(R.id.tv_button);
    }

    private static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lets the downloads run (their callbacks come through the main looper) until the condition holds. */
    private static void waitLong(BooleanSupplier condition) {
        waitFor(() -> {
            idle();
            return condition.getAsBoolean();
        });
    }
}
