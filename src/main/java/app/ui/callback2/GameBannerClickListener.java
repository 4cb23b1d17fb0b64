/*
 * Banner click handler for the game fragment: it casts the clicked item to a banner entity and,
 * when the item is not null, opens the game detail screen for the game stored on that banner.
 */
package app.ui.callback2;

import com.zenlavel.yunjiwan.entity.BannerEntity;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;
import com.zenlavel.yunjiwan.ui.fragment.GameFragment;
import com.youth.banner.listener.OnBannerListener;

import java.util.Objects;

public final class GameBannerClickListener implements OnBannerListener {
    public final GameFragment fragment;

    public GameBannerClickListener(GameFragment gameFragment) {
        this.fragment = gameFragment;
    }

    @Override
    public final void OnBannerClick(Object obj, int i) {
        GameFragment gameFragment = this.fragment;
        Objects.requireNonNull(gameFragment);
        // The banner listener hands over an Object, so this cast assumes each banner item is a
        // BannerEntity; a null item does nothing.
        BannerEntity bannerEntity = (BannerEntity) obj;
        if (bannerEntity != null) {
            GameDetailActivity.start(gameFragment.getContext(), bannerEntity.getImg_game());
        }
    }
}
