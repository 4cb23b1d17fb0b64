/*
 * Editor-action handler for SearchActivity's search box. For action id 3 it trims the typed text.
 * Empty text shows the input prompt toast; otherwise the text is saved to history and searched.
 */
package app.ui.callback;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.zenlavel.yunjiwan.R;
import com.zenlavel.yunjiwan.ui.activity.SearchActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity searchActivity;

    public SearchEditorActionListener(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        SearchActivity searchActivity = this.searchActivity;
        boolean isEnter = actionId == 3;
        boolean handled = false;
        if(isEnter){
            String keyword = searchActivity.et_search.getText().toString().trim();
            if(TextUtils.isEmpty(keyword)){
                searchActivity.toast(searchActivity.getString(R.string.input_content_tips));
            }else{
                searchActivity.saveHistoryAndSearch(keyword,false);
                handled = true;
            }
        }
        // True only when a search started; other action ids and empty input return false, leaving
        // the event to default handling.
        return handled;
    }
}
