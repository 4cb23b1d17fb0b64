package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.SearchActivity;

import app.ui.adapter.SearchResultAdapter;

/**
 * Holds the search screen for the result adapter's callback interface; the class declares no
 * methods of its own.
 */
public final class SearchCallbackImpl implements SearchResultAdapter.SearchResultCallback {
    public final SearchActivity activity;

    public SearchCallbackImpl(SearchActivity activity) {
        this.activity = activity;
    }

}
