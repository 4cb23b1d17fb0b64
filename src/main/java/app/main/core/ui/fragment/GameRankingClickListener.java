/*
 * Opens the detail page of a game tapped in the ranking list. It passes the fragment's context and
 * the game's getGame_id and getYdw_id values.
 */
package app.main.core.ui.fragment;

import com.zenlavel.yunjiwan.entity.GameCenterEntity;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;
import com.zenlavel.yunjiwan.ui.adapter.GameRankingAdapter;
import com.zenlavel.yunjiwan.ui.fragment.GameNewsFragment;

/**
 * 点击排行里的游戏：打开它的详情页
 */
public final class GameRankingClickListener implements GameRankingAdapter.ClickListener {
    public final GameNewsFragment fragment;

    public GameRankingClickListener(GameNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGameClick(GameCenterEntity game) {
        GameDetailActivity.start(fragment.getContext(), game.getGame_id(), game.getYdw_id());
    }
}
