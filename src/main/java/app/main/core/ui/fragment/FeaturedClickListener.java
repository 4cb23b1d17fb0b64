/*
 * Starts GameDetailActivity for a tapped featured game. It passes the fragment's context and the
 * game's getGame_id and getYdw_id values. The context comes from getContext, which is null once
 * the fragment is detached.
 */
package app.main.core.ui.fragment;

import com.zenlavel.yunjiwan.entity.HomeDataEntity;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;
import com.zenlavel.yunjiwan.ui.adapter.GameFeatureAdapter;
import com.zenlavel.yunjiwan.ui.fragment.GameHotFragment;

/**
 * 点击精选游戏：打开它的详情页
 */
public final class FeaturedClickListener implements GameFeatureAdapter.ClickListener {
    public final GameHotFragment fragment;

    public FeaturedClickListener(GameHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGameClick(HomeDataEntity.ListBean.GameBean game) {
        GameDetailActivity.start(fragment.getContext(), game.getGame_id(), game.getYdw_id());
    }
}
