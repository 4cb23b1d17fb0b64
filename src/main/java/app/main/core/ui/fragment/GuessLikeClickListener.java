/*
 * Opens the detail page of a game tapped in the guess-you-like list. It passes the fragment's
 * context and the game's getGame_id and getYdw_id values.
 */
package app.main.core.ui.fragment;

import com.zenlavel.yunjiwan.entity.GameCenterEntity;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;
import com.zenlavel.yunjiwan.ui.adapter.GuessLikeAdapter;
import com.zenlavel.yunjiwan.ui.fragment.GameHotFragment;

/**
 * 点击猜你喜欢的游戏：打开它的详情页
 */
public final class GuessLikeClickListener implements GuessLikeAdapter.ClickListener {
    public final GameHotFragment fragment;

    public GuessLikeClickListener(GameHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGameClick(GameCenterEntity game) {
        GameDetailActivity.start(fragment.getContext(), game.getGame_id(), game.getYdw_id());
    }
}
