/*
 * Opens the screen for a tapped search result. Type 1 is a game bean and type 2 a user bean; any
 * other type does nothing. Games open GameDetailActivity, passing ydw_id only when it is
 * non-empty. Users open the own-profile screen when the id matches Constant.userInfo and the
 * other-user screen otherwise.
 */
package app.ui.callback;

import android.text.TextUtils;

import com.zenlavel.yunjiwan.base.Constant;
import com.zenlavel.yunjiwan.entity.SearchResultEntity;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;
import com.zenlavel.yunjiwan.ui.activity.PersonInfoActivity;
import com.zenlavel.yunjiwan.ui.activity.PersonInfoOActivity;
import com.zenlavel.yunjiwan.ui.activity.SearchActivity;
import app.imageutil.BaseActivity;
import app.ui.adapter.SearchResultAdapter;

import java.util.Objects;

public final class SearchResultClickListener implements SearchResultAdapter.SearchItemClickListener {
    public final SearchActivity activity;

    public SearchResultClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    public final void onResultClick(Object obj, int i) {
        BaseActivity baseActivity = this.activity;
        // Throws at once if the listener was built with a null activity, before any cast or
        // navigation.
        Objects.requireNonNull(baseActivity);
        if (1 == i) {
            // The cast relies on the adapter pairing type 1 with a GameBean; a null item returns
            // without navigating.
            SearchResultEntity.GameBean gameBean = (SearchResultEntity.GameBean) obj;
            if (gameBean != null) {
                int game_id = gameBean.getGame_id();
                String ydw_id = gameBean.getYdw_id();
                // An empty or null ydw_id picks the two-argument start, and any other value picks
                // the three-argument one.
                if (TextUtils.isEmpty(ydw_id)) {
                    GameDetailActivity.start(baseActivity.getContext(), game_id);
                    return;
                } else {
                    GameDetailActivity.start(baseActivity.getContext(), game_id, ydw_id);
                    return;
                }
            }
            return;
        }
        if (2 == i) {
            SearchResultEntity.UserBean userBean = (SearchResultEntity.UserBean) obj;
            if (userBean != null) {
                // With no login, Constant.userInfo is null, so every user result opens
                // PersonInfoOActivity.
                int id = userBean.getId();
                // 当前登录用户自己的 id 进入 PersonInfoActivity，其他进入 PersonInfoOActivity
                if (Constant.userInfo != null && id == Constant.userInfo.getId()) {
                    PersonInfoActivity.start(baseActivity.getContext(), id);
                } else {
                    PersonInfoOActivity.start(baseActivity.getContext(), id);
                }
            }
        }
    }
}
