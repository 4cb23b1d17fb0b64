/*
 * Makes the tapped game the only chosen entry in BigMemberSearchActivity's adapter list, then
 * refreshes the list.
 */
package core.app.main.ui.activity;

import com.zenlavel.yunjiwan.entity.BigMemberEntity;
import com.zenlavel.yunjiwan.ui.activity.BigMemberSearchActivity;
import com.zenlavel.yunjiwan.ui.adapter.BigMemberSearchAdapter;

import java.util.List;

/**
 * 只选中点的那款游戏
 */
public final class BigMemberSearchAdapterListener implements BigMemberSearchAdapter.OnGameClickListener {
    public final BigMemberSearchActivity activity;

    public BigMemberSearchAdapterListener(BigMemberSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGameClick(int position) {
        List<BigMemberEntity> games = activity.adapter.getData();
        // A position outside the list clears the choice on every entry.
        for (int i = 0; i < games.size(); i++) {
            games.get(i).setChoice(i == position);
        }
        // Refreshes everything because the previously chosen row may be anywhere.
        activity.adapter.notifyDataSetChanged();
    }
}
