/*
 * Opens the game detail screen when a game in the home hot list is tapped. It starts from the
 * fragment's context and passes the game's game id and ydw id exactly as the list entity holds
 * them.
 */
package app.core.main.ui.listener;

import com.zenlavel.yunjiwan.entity.GameCenterEntity;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;
import com.zenlavel.yunjiwan.ui.adapter.HomeHotAdapter;
import com.zenlavel.yunjiwan.ui.fragment.HHomeFragment;

/**
 * 点击热门游戏：打开它的详情页
 */
public final class HotClickListener implements HomeHotAdapter.OnItemClickListener {
    public final HHomeFragment fragment;

    public HotClickListener(HHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGameClick(GameCenterEntity game) {
        GameDetailActivity.start(fragment.getContext(), game.getGame_id(), game.getYdw_id());
    }
}
