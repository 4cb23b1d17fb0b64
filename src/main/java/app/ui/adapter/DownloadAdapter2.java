/*
 * Shows a download list that mixes section headers with download tasks. getItemViewType returns
 * 200 for a DownloadEntityHead and 201 for anything else, and createViewHolder maps 200 back to
 * DownloadHeaderHolder, so the two must agree. Task rows read their app details from a JSON string
 * stored on each DownloadEntity. Each row's text, visibility and click action are then chosen from
 * the entity's numeric state. Every click goes through a listener object built at bind time with
 * the row's position and task id.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.imageloader.AppUtils;
import app.imageloader.ImageLoaderHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.download.DownloadEntity;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.ApkInfoEntity;
import com.zenlavel.yunjiwan.entity.DownloadEntityHead;

import java.util.List;

public class DownloadAdapter2 extends MAdapter {

    public DownloadItemListener itemListener;
    public DownloadHeaderListener headerListener;
    public DownloadStateListener stateListener;

    public DownloadAdapter2(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a DownloadEntityHead, including null, gets 201 and is bound as a
        // task row.
        Object tar = getItem(position);
        if(tar instanceof DownloadEntityHead){
            return 200;
        }else {
            return 201;
        }
    }

    @NonNull
    public BaseViewHolder createViewHolder(int viewType) {
        if(viewType == 200){
            return new DownloadHeaderHolder();
        }else {
            return new DownloadHolder();
        }
    }

    public final class DownloadHeaderHolder extends BaseViewHolder {

        public final DownloadAdapter2 adapter = DownloadAdapter2.this;

        public TextView nameView;
        public TextView startView;

        private DownloadHeaderHolder() {
            super(R.layout.item_download_header);
            nameView = itemView.findViewById(R.id.tv_name);
            startView = itemView.findViewById(R.id.tv_start);
        }

        @Override
        public void onBindView(int position) {
            // The item is cast without a null check, because view type 200 was given only to a
            // DownloadEntityHead at this position.
            DownloadEntityHead item = (DownloadEntityHead) DownloadAdapter2.this.getItem(position);
            final int type = item.getType();
            final boolean isStart = item.getIsStart();
            final int num = item.getNum();
            // Type 1 is the in-progress section. Its title formats download_in with num, so num 2
            // puts 2 into the text, and its toggle reads all_pause when isStart is true and
            // all_start otherwise.
            if(1==type){
                nameView.setText(DownloadAdapter2.this.getString(R.string.download_in, num));
                startView.setVisibility(View.VISIBLE);
                startView.setText(isStart?DownloadAdapter2.this.getString(R.string.all_pause):DownloadAdapter2.this.getString(R.string.all_start));
                startView.setOnClickListener(new DownloadToggleClickListener(this, position));
            }else {
                nameView.setText(DownloadAdapter2.this.getString(R.string.download_end, num));
                // GONE collapses the button's space in the finished section, and it hides a button
                // left over from a recycled type 1 header.
                startView.setVisibility(View.GONE);
            }
        }
    }

    public final class DownloadHolder extends BaseViewHolder {

        public final DownloadAdapter2 adapter = DownloadAdapter2.this;

        public TextView buttonView;
        public TextView sizeView;
        public RelativeLayout cancelLayout;
        public RelativeLayout centerLayout;
        public ProgressBar progressBar;
        public ImageView iconView;
        public TextView nameView;
        public TextView statusView;

        private DownloadHolder() {
            super(R.layout.item_download_manager);
            nameView = itemView.findViewById(R.id.tv_name);
            iconView = itemView.findViewById(R.id.iv_icon);
            progressBar = itemView.findViewById(R.id.pb_progress);
            centerLayout = itemView.findViewById(R.id.rl_center);
            cancelLayout = itemView.findViewById(R.id.rl_cancel);
            sizeView = itemView.findViewById(R.id.tv_size);
            statusView = itemView.findViewById(R.id.tv_status);
            buttonView = itemView.findViewById(R.id.tv_button);
        }

        @Override
        public void onBindView(int position) {
            DownloadEntity item = (DownloadEntity) DownloadAdapter2.this.getItem(position);
            // A null item, an empty str or JSON that parses to null all return before any view is
            // touched, so the row keeps what it last showed.
            if (item == null) {
                return;
            }

            final long taskId = item.getId();
            String filePath = item.getFilePath();
            String str = item.getStr();
            if (TextUtils.isEmpty(str)) {
                return;
            }
            // str is read as a JSON object carrying the name, icon, url, version, packageName,
            // packageSize and game_id keys.
            JSONObject jSONObject = JSON.parseObject(str);
            if (jSONObject == null) {
                return;
            }

            final String name = jSONObject.getString("name");
            String icon = jSONObject.getString("icon");
            jSONObject.getString("url");
            final String version = jSONObject.getString("version");
            final String packageName = jSONObject.getString("packageName");
            String packageSize = jSONObject.getString("packageSize");
            final int gameId = jSONObject.getInteger("game_id");

            // When there is no icon value, a fixed fallback address is loaded. Both paths show
            // ic_default_logo as the placeholder and round the corners by 8.
            if (!TextUtils.isEmpty(icon)) {
                ImageLoaderHelper.Companion.getInstance().loadRoundedWithPlaceholder(iconView, icon, DownloadAdapter2.this.getDrawable(R.drawable.ic_default_logo), 8f);
            } else {
                ImageLoaderHelper.Companion.getInstance().loadRoundedWithPlaceholder(iconView, "https://cdn.example/ico/logo.png", DownloadAdapter2.this.getDrawable(R.drawable.ic_default_logo), 8f);
            }

            long fileSize = item.getFileSize();
            String allSizeStr = AppUtils.formatFileSize(fileSize);
            // percent drives the progress bar, while currentProgress and fileSize build the
            // "done/total" size text.
            int percent = item.getPercent();
            long currentProgress = item.getCurrentProgress();
            String currentProgressStr = AppUtils.formatFileSize(currentProgress);

            nameView.setText(name);
            // Each branch sets every visibility it relies on, because holders are recycled across
            // rows that are in different states.
            int state = item.getState();
            if (1 == state) {
                // Download finished: offer to open if installed, otherwise to install
                statusView.setVisibility(View.GONE);
                centerLayout.setVisibility(View.GONE);
                // The app counts as installed when any non-null entry of
                // Constant.apkInfoEntityList has a getPageName equal to packageName. For example,
                // packageName a.b with an a.b entry shows open with action 666, and with no match
                // it shows install with action 777.
                boolean exist = false;
                List<ApkInfoEntity> apkInfoEntityList = Constant.apkInfoEntityList;
                if (apkInfoEntityList != null && apkInfoEntityList.size() != 0) {
                    for (int i = 0; i < apkInfoEntityList.size(); i++) {
                        ApkInfoEntity apkInfo = apkInfoEntityList.get(i);
                        if(apkInfo!=null){
                            String pageName = apkInfo.getPageName();
                            if (packageName.equals(pageName)) {
                                exist = true;
                                break;
                            }
                        }
                    }
                }
                if (exist) {
                    buttonView.setText(DownloadAdapter2.this.getString(R.string.open));
                    // Only the install action passes filePath, and open passes an empty path.
                    DownloadAdapter2.bindClickListener(DownloadAdapter2.this, buttonView, position, 666, taskId, packageName, name, version, gameId, "");
                } else {
                    buttonView.setText(DownloadAdapter2.this.getString(R.string.install));
                    DownloadAdapter2.bindClickListener(DownloadAdapter2.this, buttonView, position, 777, taskId, packageName, name, version, gameId, filePath);
                }
                sizeView.setText(allSizeStr);
            }else if(2==state){
                centerLayout.setVisibility(View.VISIBLE);
                progressBar.setProgress(percent);
                sizeView.setText(currentProgressStr+"/"+allSizeStr);
                statusView.setText(DownloadAdapter2.this.getString(R.string.already_pause));
                statusView.setVisibility(View.VISIBLE);
                buttonView.setText(DownloadAdapter2.this.getString(R.string.hold));
                DownloadAdapter2.bindClickListener(DownloadAdapter2.this, buttonView, position, state, taskId, packageName, name, version, gameId, "");
            }else if(4==state){
                centerLayout.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.GONE);
                progressBar.setProgress(percent);
                sizeView.setText(currentProgressStr+"/"+allSizeStr);
                buttonView.setText(DownloadAdapter2.this.getString(R.string.pause));
                DownloadAdapter2.bindClickListener(DownloadAdapter2.this, buttonView, position, state, taskId, packageName, name, version, gameId, "");
            }else if(3==state){
                centerLayout.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
                buttonView.setText(DownloadAdapter2.this.getString(R.string.waiting));
                sizeView.setText(packageSize);
                DownloadAdapter2.bindClickListener(DownloadAdapter2.this, buttonView, position, state, taskId, packageName, name, version, gameId, "");
            }else if(0==state){
                centerLayout.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(DownloadAdapter2.this.getString(R.string.download_fail));
                buttonView.setText(DownloadAdapter2.this.getString(R.string.del));
                sizeView.setText(packageSize);
                buttonView.setOnClickListener(new ItemActionClickListener(this, position, taskId));
            }else {
                centerLayout.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
                buttonView.setText("");
                sizeView.setText(packageSize);
                buttonView.setOnClickListener(null);
            }
            // The cancel area is rebound for every row that gets past the early returns, whatever
            // its state.
            cancelLayout.setOnClickListener(new PositionTimeClickListener(this, position, taskId));
        }
    }

    /**
     * Attaches one DownloadActionClickListener to the view. The state argument doubles as the
     * action code: 666 or 777 for a finished task, and the raw state otherwise.
     */
    public static void bindClickListener(DownloadAdapter2 adapter, TextView view, int position, int state, long taskId, String packageName, String appName, String version, int gameId, String path) {
        view.setOnClickListener(new DownloadActionClickListener(adapter, state, position, taskId, packageName, appName, version, gameId, path));
    }

    public interface DownloadItemListener {
    }

    public interface DownloadStateListener {
    }

    public interface DownloadHeaderListener {
        /** Delete the row's task (its cancel area or the failed row's 删除 button). */
        void onDownloadRequested(int position, long taskId);
    }
}
