/*
 * Result-adapter callback holding the SearchActivity; it declares no methods, so any interface
 * methods keep their defaults.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.SearchActivity;

import app.ui.adapter.SearchResultAdapter;

public final class SearchListener3 implements SearchResultAdapter.SearchCallback {
    public final SearchActivity activity;

    public SearchListener3(SearchActivity activity) {
        this.activity = activity;
    }

}
