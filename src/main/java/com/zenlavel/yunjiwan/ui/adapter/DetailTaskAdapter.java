/*
 * Builds task rows from JSON objects. Each row joins the app name and the minutes into one
 * sentence and takes its status from the receive flag. Taps report the task object and its bound
 * position.
 */
package com.zenlavel.yunjiwan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;

/**
 * 免费专区的当天任务：每行一个要下载安装的应用（它的 JSON），写明可领取的分钟数和是否已领取。
 * 点一行交给 listener。
 */
public class DetailTaskAdapter extends MAdapter<JSONObject> {

    public OnTaskClickListener listener;

    public interface OnTaskClickListener {
        void onTaskClick(JSONObject task, int position);
    }

    public DetailTaskAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // A missing game_id yields 0 as the id.
        return getItem(position).getLongValue("game_id");
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskHolder();
    }

    public final class TaskHolder extends BaseViewHolder {
        public final TextView nameView;
        public final TextView stateView;

        private TaskHolder() {
            super(R.layout.item_free_task);
            nameView = findViewById(R.id.tv_name);
            stateView = findViewById(R.id.tv_desc);
        }

        @Override
        public void onBindView(int position) {
            JSONObject task = getItem(position);
            // For game_name "Foo" and minutes 30 this reads 下载安装Foo，领取30分钟. A missing minutes key
            // shows 0, and a missing name is concatenated as "null".
            nameView.setText("下载安装" + task.getString("game_name") + "，领取" + task.getIntValue("minutes") + "分钟");
            // Only the string "1" counts as claimable. Any other value, or a missing key, shows as
            // already claimed.
            stateView.setText("1".equals(task.getString("receive")) ? "可领取" : "已领取");
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTaskClick(task, position);
                }
            });
        }
    }
}
