/*
 * Binds download tasks for free-area apps to the shared app row layout, parsing each task's str
 * JSON for icon, name and reward minutes. The button label comes from AppClassifyAdapter's stateOf
 * and labelOf, except that state 204 gets a fixed claimed label. A tap reports the state as
 * recomputed at that moment.
 */
package com.zenlavel.yunjiwan.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.download.DownloadEntity;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;

import app.imageloader.ImageLoaderHelper;

/**
 * 免费专区要下载的应用：每行一个下载任务（str 为应用的 JSON），按钮显示下载状态（同
 * {@link AppClassifyAdapter#stateOf}），下载完成后 md5Code 为 201 安装、202 打开、204 已领取。
 * 点按钮交给 listener。
 */
public class FreeAreaDownloadAdapter extends MAdapter<DownloadEntity> {

    public OnButtonClickListener listener;

    public interface OnButtonClickListener {
        void onButtonClick(DownloadEntity entity, int state, int position);
    }

    public FreeAreaDownloadAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // The id is parsed from the task's JSON on every call, so str must hold an object. A
        // missing game_id gives 0.
        return JSON.parseObject(getItem(position).getStr()).getLongValue("game_id");
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DownloadHolder();
    }

    public final class DownloadHolder extends BaseViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView descView;
        public final TextView buttonView;

        private DownloadHolder() {
            super(R.layout.item_app_classify);
            iconView = findViewById(R.id.iv_image);
            nameView = findViewById(R.id.tv_name);
            descView = findViewById(R.id.tv_desc);
            buttonView = findViewById(R.id.tv_button);
        }

        @Override
        public void onBindView(int position) {
            DownloadEntity entity = getItem(position);
            JSONObject app = JSON.parseObject(entity.getStr());
            ImageLoaderHelper.Companion.getInstance().loadWithPlaceholder(iconView, app.getString("url_addr"), getDrawable(R.drawable.ic_default_logo));
            nameView.setText(app.getString("game_name"));
            // With minutes 30 this reads +30分钟; a missing key shows +0分钟.
            descView.setText("+" + app.getIntValue("minutes") + "分钟");
            int state = AppClassifyAdapter.stateOf(entity);
            // The percent is passed for labelOf to use. For state 204, labelOf is not called at
            // all.
            buttonView.setText(state == 204 ? "已领取" : AppClassifyAdapter.labelOf(state, entity.getPercent()));
            buttonView.setOnClickListener(v -> {
                if (listener != null) {
                    // stateOf is called again instead of reusing state, so a task that changed
                    // after binding reports its current state.
                    listener.onButtonClick(entity, AppClassifyAdapter.stateOf(entity), position);
                }
            });
        }
    }
}
