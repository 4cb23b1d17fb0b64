/*
 * Uses the task's position as the download list position. This holds because FreeZoneListener
 * builds one download row per app in the same order in which it fills the task list.
 */
package app.main.core.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.ui.activity.FreeAreaActivity;
import com.zenlavel.yunjiwan.ui.adapter.DetailTaskAdapter;

/** 点一条任务：下载列表滚到它的应用（两个列表同序）。 */
public final class TaskAdapterListener implements DetailTaskAdapter.OnTaskClickListener {
    public final FreeAreaActivity activity;

    public TaskAdapterListener(FreeAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskClick(JSONObject task, int position) {
        activity.rv_down.smoothScrollToPosition(position);
    }
}
