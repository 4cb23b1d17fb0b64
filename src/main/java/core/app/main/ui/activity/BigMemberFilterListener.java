/*
 * Applies a sort chosen in the filter popup to BigMemberSearchActivity: it shows the sort's name,
 * stores its key, resets paging to the first page and reloads.
 */
package core.app.main.ui.activity;

import com.zenlavel.yunjiwan.ui.activity.BigMemberSearchActivity;

import core.app.main.widget.popup.FilterPopup;

/**
 * 选了排序方式：显示它的名字，从第一页重新加载
 */
public final class BigMemberFilterListener implements FilterPopup.OnFilterListener {
    public final BigMemberSearchActivity activity;

    public BigMemberFilterListener(BigMemberSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilter(String name, String sort) {
        activity.tv_filter.setText(name);
        activity.sort = sort;
        // Reset before loading so the new sort starts from page 1 instead of continuing the old
        // paging.
        activity.page = 1;
        activity.loadData(2);
    }
}
