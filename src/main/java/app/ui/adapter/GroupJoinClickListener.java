/*
 * Click listener on a search-history entry that passes its keyword, with true, to the search
 * activity's saveHistoryAndSearch.
 */
package app.ui.adapter;

import android.view.View;

import app.ui.callback.SearchResultListener;

public final class GroupJoinClickListener implements View.OnClickListener {
    public final SearchHistoryAdapter.GroupOwner groupOwner;
    public final String keyword;

    public GroupJoinClickListener(SearchHistoryAdapter.GroupOwner groupOwner, String keyword) {
        this.groupOwner = groupOwner;
        this.keyword = keyword;
    }

    @Override
    public final void onClick(View view) {
        SearchHistoryAdapter.GroupOwner groupOwner = this.groupOwner;
        String keyword = this.keyword;
        // The callback is read at click time. Null ignores the click, and a non-null callback must
        // be a SearchResultListener or the cast throws.
        SearchHistoryAdapter.GroupListener groupListener = groupOwner.adapter.callback;
        if (groupListener != null) {
            ((SearchResultListener) groupListener).activity.saveHistoryAndSearch(keyword, true);
        }
    }
}
