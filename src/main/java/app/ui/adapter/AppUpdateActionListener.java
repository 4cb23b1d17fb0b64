/*
 * Dispatches a tap on a download row's action control to the update screen. Each row gets its own
 * listener that holds the action code, file id, name, path and url as final fields, so a tap acts
 * on the values from bind time, not on the row's current state. onClick reaches AppUpdateActivity
 * through the adapter's listener. That activity supplies the context for install and open, and its
 * apkDownloadHelper for resume and pause.
 */
package app.ui.adapter;

import android.view.View;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.ui.activity.AppUpdateActivity;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

import app.imageloader.InstalledAppManager;
import app.ui.callback.AppUpdateCallback;

import java.io.File;

/**
 * Acts on a download row's action code: 3 shows a wait toast, 888 and 777 install, 666 opens the
 * app, 2 resumes, 4 pauses. Other codes do nothing.
 */
public final class AppUpdateActionListener implements View.OnClickListener {
    public final DownloadAdapter holder;
    public final int action;
    public final int type;
    public final long fileId;
    public final String fileName;
    public final String filePath;
    public final String version;
    public final String url;

    public AppUpdateActionListener(DownloadAdapter holder, int action, int type, long fileId, String fileName, String filePath, String version, String url) {
        this.holder = holder;
        this.action = action;
        this.type = type;
        this.fileId = fileId;
        this.fileName = fileName;
        this.filePath = filePath;
        this.version = version;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        DownloadAdapter holder = this.holder;
        int action = this.action;
        long fileId = this.fileId;
        String fileName = this.fileName;
        String filePath = this.filePath;
        String url = this.url;

        // While the adapter has no listener, every code is ignored, including the wait toast for
        // code 3.
        if (holder.listener != null) {
            if (3 == action) {
                ToastUtils.show(holder.getString(R.string.waiting));
            } else {
                // The cast requires the adapter's listener to be an AppUpdateCallback; any other
                // type throws ClassCastException here.
                AppUpdateActivity activity = ((AppUpdateCallback) holder.listener).appUpdateActivity;
                //install
                if (888 == action) {
                    // Both install codes build the File from url, so for them url must hold a
                    // local APK path, not a remote address.
                    InstalledAppManager.getInstance().installApk(activity.getContext(), new File(url));
                } else if (777 == action) {
                    InstalledAppManager.getInstance().installApk(activity.getContext(), new File(url));
                } else if (666 == action) {//open
                    InstalledAppManager.getInstance().openApp(activity.getContext(), fileName, filePath);
                } else if (2 == action) {
                    // The file id picks the task in the helper, and the true flag is passed
                    // through as given.
                    activity.apkDownloadHelper.resumeTask(fileId, true);
                } else if (4 == action) {
                    activity.apkDownloadHelper.stopTask(fileId);
                }
            }

        }

    }
}
