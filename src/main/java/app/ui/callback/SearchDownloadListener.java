/*
 * Decides what tapping a search result does in SearchActivity. A non-empty detail parameter opens
 * the game's detail page. Otherwise, if there is a download URL, the game is checked against the
 * installed-apk list and the download task list. The user is then told the latest version is
 * installed, sent to the download manager, or has a new download task added once storage
 * permission is held. A missing URL toasts an error, and a null bean does nothing.
 */
package app.ui.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.download.DownloadEntity;
import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.ApkInfoEntity;
import com.zenlavel.yunjiwan.entity.SearchResultEntity;
import com.zenlavel.yunjiwan.ui.activity.DownloadManagerActivity;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;
import com.zenlavel.yunjiwan.ui.activity.SearchActivity;

import com.zenlavel.yunjiwan.app.permission.PermissionRequest;
import app.ui.adapter.SearchResultAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SearchDownloadListener implements SearchResultAdapter.SearchListener {
    private final SearchActivity activity;

    public final void startDownload(SearchResultEntity.GameBean bean, int position, String detailParam) {
        SearchActivity activity = this.activity;
        Objects.requireNonNull(activity);
        if (bean != null) {
            String gameVersion = bean.getGame_version();
            String gameNameStr = bean.getGame_name();
            String gameIcon = bean.getUrl_addr();
            int gameId = bean.getGame_id();
            String apkSize = bean.getGame_size();
            String packageName = bean.getPackage_name();
            String gameUrl = bean.getDownload_url();
            // The detail check comes first, so a result with both a detail parameter and a URL
            // never starts a download.
            if (!TextUtils.isEmpty(detailParam)) {
                GameDetailActivity.start(activity.getContext(), gameId, detailParam);
                return;
            }
            if (!TextUtils.isEmpty(gameUrl)) {
                // The dialog is shown only around the scan of Constant.apkInfoEntityList and is
                // hidden before any of the branches below.
                activity.showDialog();
                List<ApkInfoEntity> apkInfoList = Constant.apkInfoEntityList;
                boolean apkInstalled = false;
                if (apkInfoList != null && apkInfoList.size() != 0) {
                    for (int i = 0; i < apkInfoList.size(); ++i) {
                        ApkInfoEntity apkInfo = apkInfoList.get(i);
                        // packageName must be non-null here, and matching is by exact string
                        // against getPageName().
                        if (apkInfo != null && packageName.equals(apkInfo.getPageName())) {
                            apkInstalled = true;
                            break;
                        }
                    }
                }
                activity.hideDialog();

                if (apkInstalled) {
                    // Each task's getStr() holds a JSON object whose packageName and version keys
                    // identify the apk it downloads.
                    List<DownloadEntity> tasks = activity.downloadTaskManager.getTaskList2();
                    boolean latestInstalled = false;
                    if (tasks != null && tasks.size() != 0) {
                        try {
                            for (int i = 0; i < tasks.size(); ++i) {
                                JSONObject taskInfo = JSON.parseObject(tasks.get(i).getStr());
                                String versionStr = taskInfo.getString("version");
                                // An installed package counts as the latest only if a download
                                // task has the same package and an exactly equal version string.
                                // An installed game with no such task falls through to the
                                // download-list check.
                                if (packageName.equals(taskInfo.getString("packageName"))
                                        && gameVersion.equals(versionStr)) {
                                    latestInstalled = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            // unreadable task info ends the search
                        }
                    }

                    if (latestInstalled) {
                        activity.toast("您已经安装了\"" + gameNameStr + "\"的最新版本");
                        return;
                    }
                }

                // The task list is fetched again. Any task for the same package, of any version,
                // sends the user to the download manager instead of queuing a duplicate.
                List<DownloadEntity> downloadList = activity.downloadTaskManager.getTaskList2();
                boolean inDownloadList = false;
                if (downloadList != null && downloadList.size() != 0) {
                    for (int i = 0; i < downloadList.size(); ++i) {
                        try {
                            DownloadEntity downloadEntity = downloadList.get(i);
                            JSONObject taskInfo = JSON.parseObject(downloadEntity.getStr());
                            String taskPackageName = taskInfo.getString("packageName");
                            if (packageName.equals(taskPackageName)) {
                                inDownloadList = true;
                                break;
                            }
                        } catch (Exception e) {
                            // A task that fails to parse stops the scan, so tasks after it are not
                            // checked.
                            break;
                        }
                    }
                }

                if (inDownloadList) {
                    activity.startActivity(DownloadManagerActivity.class);
                    return;
                }

                // Only write-external-storage is required, and findDenied returns the part of the
                // list that is still denied.
                ArrayList<String> permissionList = new ArrayList<>();
                permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                List<String> deniedPermissionList = PermissionRequest.findDenied(activity.getContext(), permissionList);
                if (deniedPermissionList.size() == 0) {
                    activity.addGameDownloadTask(gameNameStr, gameIcon, gameUrl, gameVersion, packageName, apkSize, gameId);
                } else {
                    PermissionRequest permissionRequest = new PermissionRequest(activity);
                    List<String> requested = permissionRequest.permissions;
                    // The request's permission list can be null on a new instance, so it is either
                    // replaced by the denied list or extended with it.
                    if (requested == null) {
                        permissionRequest.permissions = deniedPermissionList;
                    } else {
                        requested.addAll(deniedPermissionList);
                    }
                    // PermissionListener receives the same seven game fields that
                    // addGameDownloadTask takes on the direct path above.
                    permissionRequest.request(new PermissionListener(activity, gameNameStr, gameIcon, gameUrl,
                            gameVersion, packageName, apkSize, gameId));
                }

                return;
            }

            // Reached only when the bean is non-null and the download URL is empty.
            activity.toast("下载地址不存在");
        }

    }

    public SearchDownloadListener(SearchActivity activity) {
        this.activity = activity;
    }
}
