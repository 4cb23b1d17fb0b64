/*
 * Lists launcher-visible apps with their label, icon, package name, version and APK size, and
 * opens apps or installs APKs through system intents. getInstalledApps queries the PackageManager,
 * sorts the results by label with AppLabelComparator and builds one ApkInfoEntity per launcher
 * activity. It then fires the optional callback before returning the list. A single shared
 * instance is exposed through getInstance.
 */
package app.imageloader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.zenlavel.yunjiwan.entity.ApkInfoEntity;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InstalledAppManager {
    /**
     * Created on the first getInstance call. A callback set on it applies to every caller that
     * shares the instance.
     */
    public static InstalledAppManager installedAppManager;
    public Callback callback;

    public interface Callback {
        void onComplete();
    }

    /**
     * Produces one entry per launcher activity, so a package with two launcher activities appears
     * twice. Failed version lookups fall back to "" for the name and 0 for the code.
     */
    public List<ApkInfoEntity> getInstalledApps(Context context) {
        Intent intent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER");
        List<ResolveInfo> apps = (ArrayList<ResolveInfo>) context.getPackageManager().queryIntentActivities(intent, 0);
        Collections.sort(apps, new AppLabelComparator(this, context));
        ArrayList<ApkInfoEntity> apkInfoEntities = new ArrayList<>();
        if (apps != null && apps.size() > 0) {
            for (ResolveInfo ri : apps) {
                ApkInfoEntity apkInfoEntity = new ApkInfoEntity();
                apkInfoEntity.setAppName(ri.loadLabel(context.getPackageManager()).toString());
                apkInfoEntity.setIconDrawable(ri.loadIcon(context.getPackageManager()));
                String pageName = ri.activityInfo.packageName;
                apkInfoEntity.setPageName(pageName);
                String versionName;
                try {
                    versionName = context.getPackageManager().getPackageInfo(pageName, 0).versionName;
                } catch (Exception e) {
                    e.printStackTrace();
                    versionName = "";
                }
                apkInfoEntity.setAppVersion(versionName);
                long versionCode;
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pageName, 0);
                    // getLongVersionCode exists from API 28 (P). Older releases read the int
                    // versionCode field, which is widened to long.
                    versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
                } catch (Exception e) {
                    e.printStackTrace();
                    versionCode = 0L;
                }
                apkInfoEntity.setAppVersionCode(versionCode);
                String apkPath = null;
                try {
                    apkPath = context.getPackageManager().getApplicationInfo(pageName, 0).sourceDir;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                apkInfoEntity.setApkPath(apkPath);
                // The entity is added before its size is filled in. The size set below still shows
                // in the list because the list holds this same object.
                apkInfoEntities.add(apkInfoEntity);
                File apkFile = new File(apkPath);
                if (apkFile.exists()) {
                    long fileSize = apkFile.length();
                    DecimalFormat df = new DecimalFormat("#0.00");
                    ApkInfoEntity.FileSizeEntity fileSizeEntity = new ApkInfoEntity.FileSizeEntity();
                    String mySize, tagSize;
                    // 按 10MB / 100MB / 1000MB / 10GB / 100GB / 1000GB 分档格式化
                    if (fileSize < 10485760L) {
                        df = new DecimalFormat("#0.00");
                        mySize = df.format(fileSize / 1048576.0);
                        tagSize = "MB";
                    } else if (fileSize < 104857600L) {
                        df = new DecimalFormat("#0.0");
                        mySize = df.format(fileSize / 1048576.0);
                        tagSize = "MB";
                    } else if (fileSize < 1048576000L) {
                        df = new DecimalFormat("#000");
                        mySize = df.format(fileSize / 1048576.0);
                        tagSize = "MB";
                    } else if (fileSize < 10737418240L) {
                        df = new DecimalFormat("#0.00");
                        mySize = df.format(fileSize / 1073741824.0);
                        tagSize = "GB";
                    } else if (fileSize < 107374182400L) {
                        df = new DecimalFormat("#00.0");
                        mySize = df.format(fileSize / 1073741824.0);
                        tagSize = "GB";
                    } else if (fileSize < 1073741824000L) {
                        df = new DecimalFormat("#000");
                        mySize = df.format(fileSize / 1073741824.0);
                        tagSize = "GB";
                    } else {
                        mySize = "0.00";
                        tagSize = "MB";
                    }
                    fileSizeEntity.setFileSize(mySize);
                    fileSizeEntity.setTagSize(tagSize);
                    // The stored size string comes from FileSizeEntity.toString. An app whose APK
                    // file is not found keeps no size.
                    apkInfoEntity.setApkSize(fileSizeEntity.toString());
                }

            }
        }
        // Runs on the calling thread after every entry is built, just before the list is returned.
        // Nothing happens when no callback is set.
        if (callback != null) {
            callback.onComplete();
        }
        return apkInfoEntities;
    }

    public static InstalledAppManager getInstance() {
        if (installedAppManager == null) {
            installedAppManager = new InstalledAppManager();
        }
        return installedAppManager;
    }

    public void installApk(Context context, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show("安装失败");
            e.printStackTrace();
        }
    }

    public void openApp(Context context, String packageName, String appName) {
        try {
            // getLaunchIntentForPackage returns null for a package with no launcher entry.
            // setFlags then throws, and the catch shows the failure toast with the app name.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // NEW_TASK is needed to start an activity from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show("打开" + appName + "失败");
            e.printStackTrace();
        }
    }

}
