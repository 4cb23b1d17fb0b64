/*
 * Carries the parameters of a search request through a permission prompt. When permissions are
 * granted, it starts the game download task with the saved keyword, filters and page index. When
 * they are denied, it opens the settings for those permissions.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.SearchActivity;

import com.zenlavel.yunjiwan.app.permission.PermissionRequest;
import com.zenlavel.yunjiwan.app.permission.PermissionRequestCallback;

import java.util.List;

public class PermissionListener implements PermissionRequestCallback {
    public final SearchActivity activity;
    /**
     * These fields are fixed at construction, so the task runs with the values taken when the
     * prompt was raised.
     */
    public final String keyword;
    public final String category;
    public final String sortType;
    public final String region;
    public final String year;
    public final String tag;
    public final int pageIndex;

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // The all flag is not checked, so a partial grant still starts the task.
        activity.addGameDownloadTask(keyword, category, sortType, region, year, tag, pageIndex);
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        PermissionRequest.openSettings(activity, permissions);
    }

    public PermissionListener(SearchActivity activity, String keyword, String category, String sortType, String region, String year, String tag, int pageIndex) {
        this.activity = activity;
        this.keyword = keyword;
        this.category = category;
        this.sortType = sortType;
        this.region = region;
        this.year = year;
        this.tag = tag;
        this.pageIndex = pageIndex;
    }
}
