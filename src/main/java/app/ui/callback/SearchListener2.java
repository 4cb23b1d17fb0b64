/*
 * Ties a SearchActivity to the SearchResultAdapter.SearchRoomListener type, keeping the activity
 * in its only field.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.SearchActivity;

import app.ui.adapter.SearchResultAdapter;

public final class SearchListener2 implements SearchResultAdapter.SearchRoomListener {

    public final SearchActivity activity;

    public SearchListener2 (SearchActivity activity) {
        this.activity = activity;
    }
}
