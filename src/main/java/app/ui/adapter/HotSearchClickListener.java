/*
 * Turns a tap on a hot-search entry into a search. It takes the SearchActivity from the adapter's
 * listener, which must be a SearchInputListener, and passes the entry's game name to
 * saveHistoryAndSearch with false as the second argument. Nothing happens when the adapter has no
 * listener or the entry is null.
 */
package app.ui.adapter;

import android.view.View;

import com.zenlavel.yunjiwan.entity.HotSearchEntity;
import com.zenlavel.yunjiwan.ui.activity.SearchActivity;

import app.ui.callback.SearchInputListener;

// 关联到 HotSearchHolder 的类
public final class HotSearchClickListener implements View.OnClickListener {
    public final HotSearchAdapter.HotSearchHolder owner;
    public final HotSearchEntity hotSearch;

    public HotSearchClickListener(HotSearchAdapter.HotSearchHolder owner, HotSearchEntity hotSearch) {
        this.owner = owner;
        this.hotSearch = hotSearch;
    }

    @Override
    public final void onClick(View v) {
        HotSearchAdapter.HotSearchListener fn = owner.outer.listener;
        if (fn != null) {
            SearchInputListener listener = (SearchInputListener) fn;
            SearchActivity activity = listener.activity;
            if (hotSearch != null) {
                activity.saveHistoryAndSearch(hotSearch.getGame_name(), false);
            }
        }
    }

}
