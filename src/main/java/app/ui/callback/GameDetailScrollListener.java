/*
 * Calls the activity's load-more when the nested scroll view reaches the bottom of its content.
 */
package app.ui.callback;

import androidx.core.widget.NestedScrollView;

import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;

public final class GameDetailScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final GameDetailActivity activity;

    public GameDetailScrollListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        GameDetailActivity activity = this.activity;
        // Bottom is where scrollY equals the first child's height minus the viewport height, for
        // example 2400 - 1800 = 600. The test uses exact equality, and getChildAt(0) requires the
        // view to have a child.
        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            // 滚动到底部
            activity.onLoadMore(activity.mRefreshLayout);
        }
    }
}
