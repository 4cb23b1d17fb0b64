/*
 * Binds a SearchActivity to HotSearchAdapter's listener interface, holding it in a field set once
 * at construction.
 */
package app.ui.callback;

import app.ui.adapter.HotSearchAdapter;
import com.zenlavel.yunjiwan.ui.activity.SearchActivity;

public final class SearchInputListener implements HotSearchAdapter.HotSearchListener {

    public final SearchActivity activity;

    public SearchInputListener(SearchActivity activity) {
        this.activity = activity;
    }

}
