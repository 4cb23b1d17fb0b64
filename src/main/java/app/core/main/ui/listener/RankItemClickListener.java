/*
 * Opens the game detail screen for a tapped game in a home ranking list. It uses the home
 * fragment's context and passes the entity's game id and ydw id unchanged.
 */
package app.core.main.ui.listener;

import app.core.main.ui.adapter.RankAdapter;
import com.zenlavel.yunjiwan.entity.GameCenterEntity;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;
import com.zenlavel.yunjiwan.ui.fragment.HHomeFragment;

/**
 * 点击第一个排行榜的游戏：打开它的详情页
 */
public final class RankItemClickListener implements RankAdapter.OnItemClickListener {
    public final HHomeFragment fragment;

    public RankItemClickListener(HHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGameClick(GameCenterEntity game) {
        GameDetailActivity.start(fragment.getContext(), game.getGame_id(), game.getYdw_id());
    }
}
