/*
 * Opens the detail page of a game tapped in the game-center list. It passes the fragment's context
 * and the game's getGame_id and getYdw_id values.
 */
package app.main.core.ui.fragment;

import com.zenlavel.yunjiwan.entity.GameCenterEntity;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;
import com.zenlavel.yunjiwan.ui.adapter.GameCenterAdapter;
import com.zenlavel.yunjiwan.ui.fragment.GameNewsFragment;

/**
 * 点击游戏中心的游戏：打开它的详情页
 */
public final class GameCenterClickListener implements GameCenterAdapter.ClickListener {
    public final GameNewsFragment fragment;

    public GameCenterClickListener(GameNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGameClick(GameCenterEntity game) {
        GameDetailActivity.start(fragment.getContext(), game.getGame_id(), game.getYdw_id());
    }
}
