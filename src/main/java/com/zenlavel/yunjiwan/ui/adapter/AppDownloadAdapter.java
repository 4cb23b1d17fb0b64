/*
 * Turns each Aria DownloadEntity into a row, reading the app's name and icon from the JSON kept in
 * the entity's str field. Every bind first separates finished tasks from the rest. It then sets
 * the progress text, the button label and exactly one click handler from the task state. The
 * listeners are public fields the screen assigns. Each bind reads the entity as it stands at that
 * moment.
 */
package com.zenlavel.yunjiwan.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.download.DownloadEntity;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;

import app.imageloader.AppUtils;
import app.imageloader.ImageLoaderHelper;

/**
 * The store's download tasks (DownloadManageActivity): icon, name, progress and one button. A
 * finished task's button installs it or, once installed (md5Code "202"), opens it, through
 * {@link #buttonListener} (type 1 install, 2 open); an unfinished task's button pauses or
 * continues it through {@link #listener}.
 */
public class AppDownloadAdapter extends MAdapter<DownloadEntity> {

    /**
     * Receives taps only on finished tasks. It is read when the tap happens, so assigning it after
     * binding still works.
     */
    public OnButtonListener buttonListener;
    /**
     * Receives taps on every unfinished task, whether running, stopped, failed or waiting. It gets
     * no type, so the receiver must read the entity's state to tell pause from continue.
     */
    public OnItemListener listener;

    public interface OnButtonListener {
        void onButtonClick(DownloadEntity entity, int type, int position);
    }

    public interface OnItemListener {
        void onItemClick(DownloadEntity entity, int position);
    }

    public AppDownloadAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public final class ViewHolder extends BaseViewHolder {
        public final ImageView iconView = findViewById(R.id.iv_icon);
        public final TextView nameView = findViewById(R.id.tv_name);
        public final ProgressBar progressBar = findViewById(R.id.pb_progress);
        public final TextView progressView = findViewById(R.id.tv_progress);
        public final TextView buttonView = findViewById(R.id.tv_button);

        ViewHolder() {
            super(R.layout.item_app_download);
        }

        @Override
        public void onBindView(int position) {
            DownloadEntity entity = getItem(position);
            // An empty or null str yields an empty object, so the name and icon URL come out null
            // instead of failing in the parser.
            JSONObject app = TextUtils.isEmpty(entity.getStr()) ? new JSONObject() : JSON.parseObject(entity.getStr());
            nameView.setText(app.getString("game_name"));
            ImageLoaderHelper.Companion.getInstance().loadRoundedWithPlaceholder(iconView, app.getString("url_addr"), getDrawable(R.drawable.ic_default_logo), 8f);
            int state = entity.getState();
            boolean complete = state == DownloadEntity.STATE_COMPLETE;
            // Only unfinished tasks show the bar. Recycled holders need the explicit VISIBLE as
            // well as GONE.
            progressBar.setVisibility(complete ? View.GONE : View.VISIBLE);
            progressBar.setProgress(entity.getPercent());
            if (complete) {
                progressView.setText(AppUtils.formatFileSize(entity.getFileSize()));
                // A finished task whose md5Code equals "202" gets Open and type 2. Any other
                // value, including null, gets Install and type 1.
                boolean installed = "202".equals(entity.getMd5Code());
                buttonView.setText(installed ? R.string.open : R.string.install);
                buttonView.setOnClickListener(v -> {
                    if (buttonListener != null) buttonListener.onButtonClick(entity, installed ? 2 : 1, position);
                });
                // Returning here keeps the unfinished-task handler below from replacing the
                // install/open click handler.
                return;
            }
            if (state == DownloadEntity.STATE_RUNNING) {
                progressView.setText(entity.getPercent() + "%");
                buttonView.setText(R.string.pause);
            } else if (state == DownloadEntity.STATE_STOP || state == DownloadEntity.STATE_FAIL) {
                progressView.setText(state == DownloadEntity.STATE_STOP ? R.string.already_pause : R.string.download_fail);
                buttonView.setText(R.string.hold);
            } else {
                progressView.setText(R.string.waiting);
                buttonView.setText(R.string.waiting);
            }
            buttonView.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(entity, position);
            });
        }
    }
}
