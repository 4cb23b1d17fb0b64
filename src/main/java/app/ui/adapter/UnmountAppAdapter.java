/*
 * Lists downloaded apps for removal, with one row for each DownloadEntity. Each row reads name,
 * icon, packageName and game_id from the JSON in the entity's str field and shows the total file
 * size. It also attaches an UninstallClickListener carrying the holder, position, task id, package
 * name, app name and game id. Rows whose JSON is empty or does not parse are reset by clearRow, so
 * they never show a recycled row's content.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.imageloader.AppUtils;
import app.imageloader.ImageLoaderHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.download.DownloadEntity;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.MAdapter;

public class UnmountAppAdapter extends MAdapter {

    /**
     * The UnmountAppListener interface declares no members.
     */
    public UnmountAppListener itemListener;

    public UnmountAppAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    public BaseViewHolder createHolder() {
        return new UnmountAppHolder();
    }

    public final class UnmountAppHolder extends BaseViewHolder {
        public final UnmountAppAdapter adapter = UnmountAppAdapter.this;

        public ImageView iconView;
        public TextView nameView;
        public TextView sizeView;
        public TextView buttonView;

        private UnmountAppHolder() {
            super(R.layout.item_unmount_app);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            sizeView = itemView.findViewById(R.id.tv_size);
            buttonView = itemView.findViewById(R.id.tv_button);
        }

        @Override
        public void onBindView(int position) {
            DownloadEntity item = (DownloadEntity) UnmountAppAdapter.this.getItem(position);
            // A missing entity skips binding; an empty str or a null parse result clears the row.
            if (item == null) {
                return;
            }

            final long taskId = item.getId();
            item.getFilePath();
            String str = item.getStr();
            if (TextUtils.isEmpty(str)) {
                clearRow();
                return;
            }
            // A null result here means str did not yield a JSON object, and it is handled the same
            // way as an empty str.
            JSONObject jSONObject = JSON.parseObject(str);
            if (jSONObject == null) {
                clearRow();
                return;
            }

            final String name = jSONObject.getString("name");
            String icon = jSONObject.getString("icon");
            jSONObject.getString("url");
            jSONObject.getString("version");
            final String packageName = jSONObject.getString("packageName");
            final int gameId = jSONObject.getInteger("game_id");

            // An empty icon falls back to a fixed address. Both paths use ic_default_logo as the
            // placeholder and a corner radius of 8.
            if (!TextUtils.isEmpty(icon)) {
                ImageLoaderHelper.Companion.getInstance().loadRoundedWithPlaceholder(iconView, icon, UnmountAppAdapter.this.getDrawable(R.drawable.ic_default_logo), 8f);
            } else {
                ImageLoaderHelper.Companion.getInstance().loadRoundedWithPlaceholder(iconView, "https://cdn.example/ico/logo.png", UnmountAppAdapter.this.getDrawable(R.drawable.ic_default_logo), 8f);
            }

            nameView.setText(name);
            long fileSize = item.getFileSize();
            // The size text shows the whole file size through AppUtils.formatFileSize, not the
            // download progress.
            String allSizeStr = AppUtils.formatFileSize(fileSize);
            sizeView.setText(allSizeStr);
            // A new listener is made on every bind, so a click always targets this row's current
            // task id and package.
            buttonView.setOnClickListener(new UninstallClickListener(this, position, taskId, packageName, name, gameId));
        }

        /**
         * Resets all four views. Removing the click listener stops a blanked row from acting on
         * the task it showed before it was recycled.
         */
        private void clearRow() {
            iconView.setImageResource(R.drawable.ic_default_logo);
            nameView.setText("");
            sizeView.setText("");
            buttonView.setOnClickListener(null);
        }
    }

    public interface UnmountAppListener {
    }
}
