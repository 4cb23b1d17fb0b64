/*
 * Offers an app update and carries it through to installation. On update, a blank URL is rejected;
 * a finished download whose file still exists opens the installer, and otherwise a download starts
 * and a download statistic is reported. startDownload saves the APK to the public Downloads folder
 * and mirrors its progress on the button, the progress bar and one ongoing notification, then
 * launches the system installer when it completes. mDownloading and mDownloaded are set only by
 * the download callbacks and drive what the next tap does.
 */
package app.ui.dialog;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.zenlavel.base.https.EasyHttp;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnDownloadListener;
import com.zenlavel.base.https.model.HttpMethod;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.aop.CheckNet;
import com.zenlavel.yunjiwan.aop.Permissions;
import com.zenlavel.yunjiwan.aop.SingleClick;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.ui.fragment.HomeFragment;
import com.zenlavel.yunjiwan.widget.LastLineSpaceTextView;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

import java.io.File;

import app.imageutil.BottomDialog;

/**
 * 描述:
 * 立即更新对话框
 */
public final class UpdateDialog extends BottomDialog.Builder<UpdateDialog> {

    public final TextView mNameView;
    public final LastLineSpaceTextView mContentView;
    public final ProgressBar mProgressBar;
    public final TextView mUpdateView;
    public final TextView mCloseView;

    /**
     * mDownloadUrl and mPackId must be set from outside before the update button is tapped; the
     * pack id only goes into the statistics request.
     */
    public String mDownloadUrl;
    public int mPackId;

    /**
     * This is assigned only in startDownload, so whenever mDownloaded is true it already points at
     * the saved file.
     */
    public File mApkFile;
    /**
     * mDownloading is true from onStart to onEnd, which stops repeated taps from starting parallel
     * downloads.
     */
    public boolean mDownloading;
    public boolean mDownloaded;
    public boolean mCancelled;

    public UpdateDialog(Context context) {
        super(context);
        setContentView(R.layout.update_dialog);
        setAnimStyle(R.style.ScaleAnimStyle);
        setGravity(Gravity.CENTER);
        setCancelable(false);

        mNameView = findViewById(R.id.tv_update_name);
        mContentView = findViewById(R.id.tv_update_content);
        mProgressBar = findViewById(R.id.pb_update_progress);
        mUpdateView = findViewById(R.id.tv_update_update);
        mCloseView = findViewById(R.id.tv_update_close);
        setOnClickListener(this, new View[]{mUpdateView, mCloseView});
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == mCloseView) {
            dismiss();
        } else if (view == mUpdateView) {
            if (TextUtils.isEmpty(mDownloadUrl)) {
                ToastUtils.show("下载地址不存在");
                return;
            }

            // A downloaded file that has since been deleted makes this tap download it again
            // instead of opening the installer.
            if (mDownloaded) {
                if (mApkFile.isFile()) {
                    getContext().startActivity(createInstallIntent());
                } else {
                    startDownload();
                }
            } else {
                if (!mDownloading) {
                    startDownload();
                    // The tag is the method name of the frame two levels up the current stack,
                    // plus "()_", and is passed to StatisticsCallback.
                    String tag = Thread.currentThread().getStackTrace()[2].getMethodName() + "()_";
                    // 上报下载统计
                    EasyHttp.get(new HomeFragment())
                            .api("/yunjiwan/Index/Statistics?type=1&pack_id=" + mPackId)
                            .request(new HttpCallback<>(new StatisticsCallback(this, tag)));
                }
            }
        }
    }

    @CheckNet
    @Permissions("android.permission.MANAGE_EXTERNAL_STORAGE")
    public final void startDownload() {
        // Also rejects URLs without an http prefix; "https" passes, because it starts with "http".
        if (TextUtils.isEmpty(mDownloadUrl) || !mDownloadUrl.startsWith("http")) {
            ToastUtils.show("更新地址有误");
            return;
        }
        // 设置对话框不能被取消
        setCancelable(false);
        // Below Android O no channel is created, so the builder gets this empty id.
        String channelId = "";
        // 获取进度条通知对象
        NotificationManager notificationManager = ContextCompat.getSystemService(getContext(), NotificationManager.class);
        // Using the app's uid as the id keeps a single notification slot, which the progress
        // updates, the completion notice and the cancel on error all share.
        final int notificationId = getContext().getApplicationInfo().uid;
        // The channel is created on O and later with low importance and no lights, vibration or
        // sound, so frequent progress updates stay silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(getString(R.string.update_notification_channel_id),
                    getString(R.string.update_notification_channel_name), NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0L});
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
            channelId = channel.getId();
        }

        // Every callback reuses this one builder, changing its text, progress and flags before
        // each build.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(), channelId)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(getString(R.string.app_name))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setDefaults(NotificationCompat.FLAG_ONLY_ALERT_ONCE)
                .setVibrate(new long[]{0L})
                .setSound(null)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // Example: an app name "X" and a name view showing "1.2.0" give "X_v1.2.0.apk", so the
        // name view must hold its text before the download starts.
        mApkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                getString(R.string.app_name) + "_v" + mNameView.getText().toString() + ".apk");
        // The dialog's activity must be a LifecycleOwner, or this cast throws.
        EasyHttp.download((androidx.lifecycle.LifecycleOwner) getActivity())
                .method(HttpMethod.GET)
                .file(mApkFile)
                .url(mDownloadUrl)
                .listener(new OnDownloadListener() {

                    @Override
                    public void onStart(File file) {
                        mDownloading = true;
                        mDownloaded = false;
                        mCloseView.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.VISIBLE);
                        mUpdateView.setText(R.string.update_status_start);
                    }

                    @Override
                    public void onProgress(File file, int progress) {
                        // progress is shown as a percentage, with 100 as the bar's maximum in the
                        // notification.
                        mUpdateView.setText(String.format(getString(R.string.update_status_running), progress));
                        mProgressBar.setProgress(progress);

                        // An ongoing notification without auto-cancel stays put while the download
                        // runs.
                        notificationManager.notify(notificationId, builder.setContentText(String.format(getString(R.string.update_status_running), progress))
                                .setProgress(100, progress, false)
                                .setAutoCancel(false)
                                .setOngoing(true)
                                .build());
                    }

                    @Override
                    public void onComplete(File file) {
                        // Tapping the finished notification opens the installer through an
                        // immutable PendingIntent with request code 1, and auto-cancel removes the
                        // notice after that tap.
                        notificationManager.notify(notificationId, builder.setContentText(String.format(getString(R.string.update_status_successful), 100))
                                .setProgress(100, 100, false)
                                .setContentIntent(PendingIntent.getActivity(getContext(), 1, createInstallIntent(), PendingIntent.FLAG_IMMUTABLE))
                                .setAutoCancel(true)
                                .setOngoing(false)
                                .build());

                        mUpdateView.setText(R.string.update_status_successful);
                        mDownloaded = true;
                        // The installer also opens at once, so the notification serves as a second
                        // way in.
                        getContext().startActivity(createInstallIntent());
                    }

                    @Override
                    public void onError(File file, Exception e) {
                        // On failure the progress notification is removed and the partial file is
                        // deleted, so mDownloaded stays false and the next tap downloads again.
                        notificationManager.cancel(notificationId);
                        mUpdateView.setText(R.string.update_status_failed);
                        file.delete();
                    }

                    @Override
                    public void onEnd(File file) {
                        mProgressBar.setProgress(0);
                        mProgressBar.setVisibility(View.GONE);

                        // This runs after success and failure alike, so the button can start a new
                        // download after either one.
                        mDownloading = false;
                        if (mCancelled) {
                            return;
                        }
                        // The dialog becomes cancelable again only while mCancelled is false.
                        setCancelable(true);
                    }
                }).start();
    }

    /**
     * 构造安装意图
     */
    public final Intent createInstallIntent() {
        // 创建隐式意图，通过系统的安装器安装 APK
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri data;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            data = FileProvider.getUriForFile(getContext(), AppConfig.getPackageName() + ".provider", mApkFile);
        } else {
            data = Uri.fromFile(mApkFile);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        // The new-task flag allows the intent to be started from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
