/*
 * Opens the game detail screen when a recommended cloud game is tapped. It starts from the home
 * fragment's context with the CloudGameListEntity's game id and ydw id.
 */
package app.core.main.ui.listener;

import com.zenlavel.yunjiwan.entity.CloudGameListEntity;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;
import com.zenlavel.yunjiwan.ui.adapter.CloudRecommendAdapter;
import com.zenlavel.yunjiwan.ui.fragment.HHomeFragment;

/**
 * 点击推荐的云游戏：打开它的详情页
 */
public final class RecommendClickListener2 implements CloudRecommendAdapter.OnItemClickListener {
    public final HHomeFragment fragment;

    public RecommendClickListener2(HHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGameClick(CloudGameListEntity game) {
        GameDetailActivity.start(fragment.getContext(), game.getGame_id(), game.getYdw_id());
    }
}
