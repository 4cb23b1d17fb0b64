/*
 * Click handler for a view held by the gift-rank fragment's holder; each click asks that fragment
 * to load the gift rank again.
 */
package app.ui.callback2;

import android.view.View;

import com.zenlavel.yunjiwan.ui.fragment.GiftRankFragment;

public final class GiftRankTabOneClickListener implements View.OnClickListener {
    public final GiftRankFragment.Holder holder;

    public GiftRankTabOneClickListener(GiftRankFragment.Holder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The fragment is reached through the holder on every click.
        GiftRankFragment fragment = this.holder.fragment;
        fragment.loadGiftRank();
    }
}
