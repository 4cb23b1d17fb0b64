/*
 * Handles a home banner tap by opening either the event page or a game detail page. It reads the
 * target from the tapped BannerEntity, and reaches the hosting HomeFragment through the home
 * adapter's emptyListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavel.yunjiwan.entity.BannerEntity;
import com.zenlavel.yunjiwan.ui.activity.AppHuodongActivity;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;
import com.zenlavel.yunjiwan.ui.fragment.HomeFragment;
import com.youth.banner.listener.OnBannerListener;

import app.ui.callback2.HomeEmptyListener;

import java.util.Objects;

public final class BannerClickListener implements OnBannerListener {
    public final HomeAdapter.BannerHolder holder;

    public BannerClickListener(HomeAdapter.BannerHolder bannerHolder) {
        this.holder = bannerHolder;
    }

    @Override
    public final void OnBannerClick(Object obj, int i) {
        // The callback must be a HomeEmptyListener, because its fragment field supplies the
        // context; with no callback set, the tap does nothing.
        HomeAdapter.HomeItemCallback homeItemCallback = this.holder.homeAdapter.emptyListener;
        if (homeItemCallback != null) {
            // The cast comes before the null check, and casting null succeeds in Java, so a null
            // banner simply skips the rest.
            BannerEntity bannerEntity = (BannerEntity) obj;
            if (obj != null) {
                HomeFragment homeFragment = ((HomeEmptyListener) homeItemCallback).fragment;
                Objects.requireNonNull(homeFragment);
                int imgGame = bannerEntity.getImg_game();
                String ydwId = bannerEntity.getYdw_id();
                String urlName = bannerEntity.getUrl_name();
                // "activity" banners open the event page, all others open the game detail
                if (!TextUtils.isEmpty(urlName) && urlName.equalsIgnoreCase("activity")) {
                    homeFragment.startActivity(AppHuodongActivity.class);
                } else {
                    boolean empty = TextUtils.isEmpty(ydwId);
                    Context context = homeFragment.getContext();
                    // Without a ydw_id only img_game is passed on; with one, both values go to
                    // GameDetailActivity.start.
                    if (empty) {
                        GameDetailActivity.start(context, imgGame);
                    } else {
                        GameDetailActivity.start(context, imgGame, ydwId);
                    }
                }
            }
        }
    }
}
