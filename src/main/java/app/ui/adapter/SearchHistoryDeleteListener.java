/*
 * Removes a keyword from the saved search history when its delete control is tapped. It reaches
 * SearchActivity through the adapter's listener, which must be a SearchListener. It deletes every
 * stored record whose name equals the keyword from the search-name table. It then rereads the
 * table and hands the fresh list to both the activity field and the history adapter.
 */
package app.ui.adapter;

import android.view.View;

import com.zenlavel.yunjiwan.greendb.DbHelper;
import com.zenlavel.yunjiwan.greendb.SearchNameEntity;
import com.zenlavel.yunjiwan.ui.activity.SearchActivity;

import app.ui.callback.SearchListener;

import java.util.List;

public final class SearchHistoryDeleteListener implements View.OnClickListener {
    public final SearchHistoryAdapter.GroupOwner holder;
    public final String keyword;

    public SearchHistoryDeleteListener(SearchHistoryAdapter.GroupOwner holder, String keyword) {
        this.holder = holder;
        this.keyword = keyword;
    }

    @Override
    public final void onClick(View v) {
        SearchHistoryAdapter.GroupOwner holder = this.holder;
        String keyword = this.keyword;

        if (holder.adapter.listener != null) {
            SearchActivity activity = ((SearchListener) holder.adapter.listener).activity;
            List<SearchNameEntity> nameEntityList = activity.searchHistory;
            // An empty in-memory history ends the click without touching the database.
            if (nameEntityList == null || nameEntityList.size() == 0) {
                return;
            }
            for (int i = 0; i < activity.searchHistory.size(); i++) {
                // The match is exact and case-sensitive, and a null keyword throws
                // NullPointerException here.
                if (keyword.equals(activity.searchHistory.get(i).getName())) {
                    DbHelper.getInstance().getSearchNameManager().delete(activity.searchHistory.get(i));
                }
            }
            // The list shown afterwards comes from the table, not from the old in-memory list.
            List<SearchNameEntity> list = DbHelper.getInstance().getSearchNameManager().loadAll();
            activity.searchHistory = list;
            activity.historyAdapter.setData(list);
        }
    }
}
