/*
 * Opens the detail page for a tapped banner page, using the first game in that page's group and
 * passing its getGame_id and getYdw_id values. The position argument is not used, and the group
 * must not be empty.
 */
package app.main.core.ui.fragment;

import com.youth.banner.listener.OnBannerListener;
import com.zenlavel.yunjiwan.entity.GameEntity;
import com.zenlavel.yunjiwan.entity.HomeDataEntity;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;
import com.zenlavel.yunjiwan.ui.fragment.GameHotFragment;

/**
 * 点击游戏热门页的轮播：打开这一页的游戏的详情页
 */
public final class BannerClickListener implements OnBannerListener<GameEntity> {
    public final GameHotFragment fragment;

    public BannerClickListener(GameHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnBannerClick(GameEntity data, int position) {
        HomeDataEntity.ListBean.GameBean game = data.getList().get(0);
        GameDetailActivity.start(fragment.getContext(), game.getGame_id(), game.getYdw_id());
    }
}
