/*
 * Handles the action button of a download manager row, using the state code stored in position.
 * State 3 only shows a waiting toast. Every other code reaches DownloadManagerActivity through the
 * adapter's item listener and stores index as its gameId. It then installs the APK at filePath,
 * opens the app by package and name, resumes the task or stops it. A code outside 3, 777, 666, 2
 * and 4 only sets gameId. With no item listener set, nothing happens.
 */
package app.ui.adapter;

import android.view.View;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.ui.activity.DownloadManagerActivity;
import com.zenlavel.yunjiwan.widget.toast.ToastUtils;

import java.io.File;

import app.imageloader.InstalledAppManager;
import app.ui.callback.DownloadManagerCallbackImpl;

public final class DownloadActionClickListener implements View.OnClickListener {
  public final DownloadAdapter2 owner;
  public final int position;
  public final int type;
  public final long taskId;
  public final String packageName;
  public final String appName;
  public final String extra;
  public final int index;
  public final String filePath;

  public DownloadActionClickListener(
      DownloadAdapter2 owner,
      int position,
      int type,
      long taskId,
      String packageName,
      String appName,
      String extra,
      int index,
      String filePath) {
    this.owner = owner;
    this.position = position;
    this.type = type;
    this.taskId = taskId;
    this.packageName = packageName;
    this.appName = appName;
    this.extra = extra;
    this.index = index;
    this.filePath = filePath;
  }

  @Override
  public final void onClick(View view) {
    DownloadAdapter2.DownloadItemListener listener = owner.itemListener;
    if (listener != null) {
      // position carries the task state: 3 waiting, 777 install, 666 open, 2 resume, 4 stop
      if (3 == position) {
        ToastUtils.show(owner.getString(R.string.waiting));
      } else {
        // The cast requires the item listener to be a DownloadManagerCallbackImpl; any other
        // implementation throws ClassCastException here.
        DownloadManagerActivity activity = ((DownloadManagerCallbackImpl) listener).activity;
        activity.gameId = index;
        if (777 == position) {
          InstalledAppManager.getInstance().installApk(activity.getContext(), new File(filePath));
        } else if (666 == position) {
          InstalledAppManager.getInstance().openApp(activity.getContext(), packageName, appName);
        } else if (2 == position) {
          activity.downloadHelper.resumeTask(taskId, true);
        } else if (4 == position) {
          activity.downloadHelper.stopTask(taskId);
        }
      }
    }
  }
}
