/*
 * Reacts to the end of an APK download started from the main screen. On completion it hands the
 * activity's apkFile to the system installer, and on error it deletes the file. Start, progress
 * and end events are ignored. After launching the installer, it clears the onlyOneDownload flag in
 * shared preferences.
 */
package app.ui.callback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.zenlavel.base.https.listener.OnDownloadListener;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.ui.activity.MainActivity;

import app.imageloader.SharedPrefsHelper;

import java.io.File;

public class DownloadApkListener implements OnDownloadListener {
    public final MainActivity activity;

    public DownloadApkListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(File file) {
    }

    @Override
    public void onByte(File file, long current, long total) {
        OnDownloadListener.super.onByte(file, current, total);
    }
    @Override
    public void onEnd(File file) {
    }

    @Override
    public void onProgress(File file, int progress) {
    }

    @Override
    public void onError(File file, Exception e) {
        //下载失败删除旧的安装包
        file.delete();


    }

    @Override
    public void onComplete(File file) {
        // open the package installer for the downloaded apk
        Context context = activity.getContext();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(activity.getContext(), AppConfig.getPackageName() + ".provider", activity.apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(activity.apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK allows the install screen to start from whatever context the activity returns.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        //重置下载变量
        SharedPrefsHelper.getInstance().getPrefs().putBoolean("onlyOneDownload", false);
    }
}
