/*
 * Binds download tasks to rows that show an app's icon, name and short introduction, read from the
 * JSON in each task's str, together with an action button. stateOf chooses the button state and
 * labelOf turns that state and the progress into text. Taps on the button and long presses on the
 * row go to listeners set by the owner. With no listener set, taps do nothing and long presses are
 * not consumed.
 */
package com.zenlavel.yunjiwan.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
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
 * 应用列表（分类、相关推荐）：每行是一个应用的下载任务（DownloadEntity，str 为应用的 JSON），
 * 右侧按钮显示下载状态。md5Code 里存了数字时（201 安装、202 打开、203 下载）以它为准，
 * 否则按任务状态。点按钮交给 itemClickListener，长按一行交给 itemLongClickListener。
 */
public class AppClassifyAdapter extends MAdapter<DownloadEntity> {

    /** 按钮的状态值（同 AppDetailActivity 的下载按钮）：下载 */
    public static final int DOWNLOAD = 203;

    /**
     * Set by the owning page. While it is null, button taps are ignored.
     */
    public OnItemClickListener itemClickListener;
    public OnItemLongClickListener itemLongClickListener;

    public AppClassifyAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * The position is used as the id, so an id names a row slot, not a particular task.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The button state of an entity: its md5Code when numeric, else its task state. */
    public static int stateOf(DownloadEntity entity) {
        String code = entity.getMd5Code();
        // A numeric md5Code wins: "202" gives 202, which shows the open label. A null or empty
        // code, a real hash containing letters, or "-1" (the sign is not a digit) falls through to
        // the task state.
        if (!TextUtils.isEmpty(code) && TextUtils.isDigitsOnly(code)) {
            return Integer.parseInt(code);
        }
        return entity.getState();
    }

    /** The text the button shows for a state. */
    public static String labelOf(int state, int percent) {
        // 201 shares the install label with a completed task. Any state not listed, including 203,
        // shows the download label. A running task at 37 percent shows "37%".
        switch (state) {
            case DownloadEntity.STATE_RUNNING:
                return percent + "%";
            case 201:
            case DownloadEntity.STATE_COMPLETE:
                return "安装";
            case 202:
                return "打开";
            case DownloadEntity.STATE_FAIL:
                return "重试";
            case DownloadEntity.STATE_STOP:
                return "继续";
            case DownloadEntity.STATE_WAIT:
                return "等待中";
            default:
                return "下载";
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the one holder type; viewType is not read.
        return new AppHolder();
    }

    public final class AppHolder extends BaseViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView descView;
        public final TextView buttonView;

        private AppHolder() {
            super(R.layout.item_app_classify);
            iconView = findViewById(R.id.iv_image);
            nameView = findViewById(R.id.tv_name);
            descView = findViewById(R.id.tv_desc);
            buttonView = findViewById(R.id.tv_button);
        }

        @Override
        public void onBindView(int position) {
            DownloadEntity entity = getItem(position);
            // str must hold a JSON object. Its url_addr, game_name and short_introduce keys fill
            // the icon, the name and the description.
            JSONObject app = JSON.parseObject(entity.getStr());
            ImageLoaderHelper.Companion.getInstance().loadWithPlaceholder(iconView, app.getString("url_addr"), getDrawable(R.drawable.ic_default_logo));
            nameView.setText(app.getString("game_name"));
            descView.setText(app.getString("short_introduce"));
            int state = stateOf(entity);
            buttonView.setText(labelOf(state, entity.getPercent()));
            // Listeners are set again on every bind, so a recycled holder reports the entity and
            // position of its current row.
            buttonView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // The state is computed again at tap time, so a task whose state or md5Code
                    // changed after binding reports its current value.
                    itemClickListener.onItemClick(entity, stateOf(entity), position);
                }
            });
            itemView.setOnLongClickListener(v -> {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(entity, position);
                }
                // The long press is consumed only when a listener exists. Otherwise the view's
                // normal long-press handling goes on.
                return itemLongClickListener != null;
            });
        }
    }

    /**
     * state is the value stateOf gives at tap time, for example 201 to install, 202 to open, or a
     * task state.
     */
    public interface OnItemClickListener {
        void onItemClick(DownloadEntity entity, int state, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(DownloadEntity entity, int position);
    }
}
