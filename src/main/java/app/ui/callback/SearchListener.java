/*
 * Implements SearchHistoryAdapter.SearchHistoryListener and holds the SearchActivity it was built
 * with; it declares nothing beyond that reference.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.SearchActivity;

import app.ui.adapter.SearchHistoryAdapter;

public final class SearchListener implements SearchHistoryAdapter.SearchHistoryListener{
    public final SearchActivity activity;

    public SearchListener(SearchActivity activity) {
        this.activity = activity;
    }

}
