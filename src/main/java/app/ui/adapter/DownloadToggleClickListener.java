/*
 * Header toggle in the download manager that stops or resumes all unfinished downloads together.
 * It reads the header's DownloadEntityHead from the activity's adapter by position and flips its
 * isStart flag. It then walks Aria's unfinished tasks, stopping each one if the old flag was true
 * or resuming each one if it was false, and redraws the whole list.
 */
package app.ui.adapter;

import android.view.View;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.zenlavel.yunjiwan.entity.DownloadEntityHead;
import com.zenlavel.yunjiwan.ui.activity.DownloadManagerActivity;

import app.imageloader.DownloadTaskManager;
import app.ui.callback.DownloadManagerCallback2;

import java.util.List;

public final class DownloadToggleClickListener implements View.OnClickListener {
  public final DownloadAdapter2.DownloadHeaderHolder owner;
  public final int position;

  public DownloadToggleClickListener(
      DownloadAdapter2.DownloadHeaderHolder owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    DownloadAdapter2.DownloadStateListener listener = owner.adapter.stateListener;
    if (listener != null) {
      DownloadManagerActivity activity = ((DownloadManagerCallback2) listener).activity;
      DownloadEntityHead item = (DownloadEntityHead) activity.downloadAdapter.getItem(position);
      if (item != null) {
        // isStart keeps the value from before the flip, and the loop acts on it: true means
        // downloads were running, so they are stopped.
        boolean isStart = item.getIsStart();
        int i = 0;
        if (isStart) {
          item.setIsStart(false);
        } else {
          item.setIsStart(true);
        }
        List<DownloadEntity> allNotCompleteTask =
            Aria.download(activity.downloadHelper).getAllNotCompleteTask();
        // With no unfinished tasks the flag is still flipped, but notifyDataSetChanged is skipped.
        if (allNotCompleteTask != null && allNotCompleteTask.size() != 0) {
          // Stop all unfinished tasks if they were running, otherwise resume them
          for (; i < allNotCompleteTask.size(); i++) {
            long id = allNotCompleteTask.get(i).getId();
            DownloadTaskManager manager = activity.downloadHelper;
            if (isStart) {
              manager.stopTask(id);
            } else {
              manager.resumeTask(id, true);
            }
          }
          activity.downloadAdapter.notifyDataSetChanged();
        }
      }
    }
  }
}
