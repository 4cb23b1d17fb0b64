/*
 * Handles the keyboard's search key by storing the trimmed query on the activity, going back to
 * page 1 and reloading; other editor actions return false and are not handled here.
 */
package core.app.main.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zenlavel.yunjiwan.ui.activity.BigMemberSearchActivity;

/**
 * 键盘上点搜索：按输入的游戏名从第一页重新搜
 */
public final class BigMemberSearchEditorListener implements TextView.OnEditorActionListener {
    public final BigMemberSearchActivity activity;

    public BigMemberSearchEditorListener(BigMemberSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        activity.productName = view.getText().toString().trim();
        // Paging restarts at 1 so a new query never continues the old query's pages.
        activity.page = 1;
        activity.loadData(2);
        return true;
    }
}
