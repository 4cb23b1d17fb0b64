/*
 * Binds a SearchActivity to SearchHistoryAdapter's group listener interface, holding the activity
 * in a final field.
 */
package app.ui.callback;

import app.ui.adapter.SearchHistoryAdapter;
import com.zenlavel.yunjiwan.ui.activity.SearchActivity;

public final class SearchResultListener implements SearchHistoryAdapter.GroupListener {

    public final SearchActivity activity;

    public SearchResultListener(SearchActivity activity) {
        this.activity = activity;
    }

}
