/*
 * Shows download tasks as rows with a name, icon, size text, progress and one action button, built
 * from the entity's state and from a JSON string stored on it. onBindView parses that string with
 * fastjson for name, icon, version, package name and package size, then branches on the download
 * state. For a finished download it compares the downloaded version with the installed version
 * found by findVersionByPackage in Constant.apkInfoEntityList, and so chooses install, update or
 * open. Most button clicks go through bindClickListener to an AppUpdateActionListener that carries
 * a numeric action code; failed rows and the cancel area use AppUpdateClickListener variants keyed
 * by position and task id.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.download.DownloadEntity;
import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.base.MAdapter;
import com.zenlavel.yunjiwan.entity.ApkInfoEntity;

import java.util.List;

import app.imageloader.AppUtils;
import app.imageloader.ImageLoaderHelper;

public class DownloadAdapter extends MAdapter<DownloadEntity> {

    /**
     * Both listener types declare no methods, so these fields only hold references for other code.
     */
    public DownloadListener listener;
    public DownloadActionListener actionListener;


    public DownloadAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public BaseViewHolder newViewHolder() {
        return new DownloadViewHolder();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newViewHolder();
    }

    public final class DownloadViewHolder extends BaseViewHolder {
        /**
         * Enclosing adapter, kept so that code holding only this holder can reach it.
         */
        public final DownloadAdapter adapter = DownloadAdapter.this;
        public TextView nameView;
        public ImageView iconView;
        public ProgressBar progressBar;
        public TextView sizeView;
        public TextView statusView;
        public TextView buttonView;
        public RelativeLayout centerLayout;
        public RelativeLayout cancelLayout;

        DownloadViewHolder() {
            super(R.layout.item_download_manager);

            nameView = findViewById(R.id.tv_name);
            iconView = findViewById(R.id.iv_icon);
            progressBar = findViewById(R.id.pb_progress);
            centerLayout = findViewById(R.id.rl_center);
            cancelLayout = findViewById(R.id.rl_cancel);
            sizeView = findViewById(R.id.tv_size);
            statusView = findViewById(R.id.tv_status);
            buttonView = findViewById(R.id.tv_button);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            DownloadEntity item = getItem(position);
            if (item == null) {
                return;
            }
            long id = item.getId();
            String filePath = item.getFilePath();
            String str = item.getStr();
            // Without the JSON string there is nothing to display, so the bind stops and the
            // recycled views keep their earlier content.
            if (TextUtils.isEmpty(str)) {
                return;
            }
            JSONObject jsonObject = JSON.parseObject(str);
            // When parsing yields no object, the bind stops in the same way.
            if (jsonObject == null) {
                return;
            }
            String name = jsonObject.getString("name");
            String iconUrl = jsonObject.getString("icon");
            jsonObject.getString("url");
            String currentVersion = jsonObject.getString("version");
            String packageName = jsonObject.getString("packageName");
            String size = jsonObject.getString("packageSize");
            // An entry with no icon falls back to a fixed default image URL. Both paths use the
            // same placeholder and the same 8.0 corner value.
            if (!TextUtils.isEmpty(iconUrl)) {
                ImageLoaderHelper.Companion.getInstance().loadRoundedWithPlaceholder(iconView, iconUrl, getDrawable(R.drawable.ic_default_logo), 8.0F);
            } else {
                ImageLoaderHelper.Companion.getInstance().loadRoundedWithPlaceholder(iconView, "https://static.example/ico/logo.png", getDrawable(R.drawable.ic_default_logo), 8.0F);
            }
            // Both byte counts go through AppUtils.formatFileSize, while percent is passed to the
            // progress bar unchanged.
            String fileSize = AppUtils.formatFileSize(item.getFileSize());
            int percent = item.getPercent();
            String currentProgress = AppUtils.formatFileSize(item.getCurrentProgress());
            nameView.setText(name);
            int status = item.getState();
            if (DownloadEntity.STATE_COMPLETE == status) {
                centerLayout.setVisibility(View.GONE);
                // An empty result means the package is not in the installed list, which selects
                // install. A non-empty result means the versions are compared.
                String currentAppVersion = findVersionByPackage(packageName);
                if (TextUtils.isEmpty(currentAppVersion)) {
                    buttonView.setText(getString(R.string.install));
                    // The install and update codes carry the file path; the open code passes "".
                    bindClickListener(DownloadAdapter.this, this.buttonView, position, 777, id, packageName, name, currentVersion, filePath);
                } else {
                    int compare = AppUtils.compareVersion(currentVersion, currentAppVersion);
                    // Only a compareVersion result of 1 selects update; any other result,
                    // including equal versions, selects open.
                    if (1 == compare) {
                        buttonView.setText(getString(R.string.update_app));
                        bindClickListener(DownloadAdapter.this, this.buttonView, position, 888, id, packageName, name, currentVersion, filePath);
                    } else {
                        buttonView.setText(getString(R.string.open));
                        bindClickListener(DownloadAdapter.this, this.buttonView, position, 666, id, packageName, name, currentVersion, "");
                    }
                }
                sizeView.setText(fileSize);
            } else if (DownloadEntity.STATE_STOP == status) {
                centerLayout.setVisibility(View.VISIBLE);
                progressBar.setProgress(percent);
                sizeView.setText(currentProgress + "/" + fileSize);
                statusView.setText(getString(R.string.already_pause));
                statusView.setVisibility(View.VISIBLE);
                buttonView.setText(getString(R.string.hold));
                bindClickListener(DownloadAdapter.this, this.buttonView, position, status, id, packageName, name, currentVersion, "");
            } else if (DownloadEntity.STATE_RUNNING == status) {
                centerLayout.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.GONE);
                progressBar.setProgress(percent);
                sizeView.setText(currentProgress + "/" + fileSize);
                buttonView.setText(getString(R.string.pause));
                bindClickListener(DownloadAdapter.this, this.buttonView, position, status, id, packageName, name, currentVersion, "");
            } else if (DownloadEntity.STATE_WAIT == status) {
                centerLayout.setVisibility(View.GONE);
                buttonView.setText(getString(R.string.waiting));
                sizeView.setText(size);
                bindClickListener(DownloadAdapter.this, this.buttonView, position, status, id, packageName, name, currentVersion, "");
            } else if (DownloadEntity.STATE_FAIL == status) {
                centerLayout.setVisibility(View.GONE);
                statusView.setText(getString(R.string.download_fail));
                buttonView.setText(getString(R.string.del));
                sizeView.setText(size);
                // Failed rows take a different listener, which gets the position and task id but
                // no action code.
                buttonView.setOnClickListener(new AppUpdateClickListener(this, position, id));
            } else {
                centerLayout.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
                buttonView.setText("");
                sizeView.setText(size);
                // Any other state clears the button and removes its handler, so that a handler
                // bound for an earlier item on this recycled row cannot fire.
                buttonView.setOnClickListener(null);
            }
            // The cancel area is rebound on every bind that gets this far, whatever the state.
            cancelLayout.setOnClickListener(new AppUpdateClickListener2(this, position, id));
        }
    }


    public interface DownloadListener {

    }


    /**
     * Linear search that returns the app version of the first entry whose package name matches. It
     * returns "" when the list is null, empty or has no match, and it skips null entries. The
     * argument must not be null once a non-null entry is reached, since equals is called on it.
     */
    public final String findVersionByPackage(String pagekageName) {
        List<ApkInfoEntity> entityList = Constant.apkInfoEntityList;
        if (entityList != null && entityList.size() != 0) {
            for (int i = 0; i < entityList.size(); i++) {
                ApkInfoEntity apkInfoEntity = entityList.get(i);
                if (apkInfoEntity != null) {
                    String packageName = apkInfoEntity.getPageName();
                    if (pagekageName.equals(packageName)) {
                        return apkInfoEntity.getAppVersion();
                    }
                }
            }
        }
        return "";
    }


    public interface DownloadActionListener {

    }

    /**
     * Replaces any earlier click listener on the button with a new AppUpdateActionListener. The
     * listener holds the action code along with the position, id, package, name, version and file
     * path given here.
     */
    public static void bindClickListener(DownloadAdapter downloadAdapter, TextView tvButton, int position, int buttonType, long id, String packageName, String name, String versionInfo, String filePath) {
        tvButton.setOnClickListener(new AppUpdateActionListener(downloadAdapter, buttonType, position, id, packageName, name, versionInfo, filePath));
    }

}
