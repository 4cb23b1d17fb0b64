/*
 * Opens GameDetailActivity for a game tapped in a GameTypeFragment list, passing the cloud id only
 * when the entry has one; a null entry does nothing.
 */
package app.ui.callback2;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavel.yunjiwan.entity.CloudGameListEntity;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;
import com.zenlavel.yunjiwan.ui.fragment.GameTypeFragment;

import app.ui.adapter.CloudGameListAdapter;

public final class GameTypeItemListener implements CloudGameListAdapter.CloudGameListener {
    public final GameTypeFragment gameTypeFragment;

    public GameTypeItemListener(GameTypeFragment gameTypeFragment) {
        this.gameTypeFragment = gameTypeFragment;
    }

    @Override
    public final void openGame(CloudGameListEntity cloudGameListEntity) {
        if (cloudGameListEntity != null) {
            String ydwId = cloudGameListEntity.getYdw_id();
            int gameId = cloudGameListEntity.getGame_id();
            // TextUtils.isEmpty treats both null and "" as empty, so either one leads to the
            // two-argument start.
            boolean empty = TextUtils.isEmpty(ydwId);
            Context context = this.gameTypeFragment.getContext();
            // Games without a cloud id open the plain detail page
            if (empty) {
                GameDetailActivity.start(context, gameId);
            } else {
                GameDetailActivity.start(context, gameId, ydwId);
            }
        }
    }
}
