/*
 * Click handler for a view held by the game-type fragment's holder; each click calls loadPage(1)
 * on that fragment.
 */
package app.ui.callback2;

import android.view.View;

import com.zenlavel.yunjiwan.ui.fragment.GameTypeFragment;

public final class GameTypeTabThreeClickListener implements View.OnClickListener {
    public final GameTypeFragment.Holder holder;

    public GameTypeTabThreeClickListener(GameTypeFragment.Holder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The holder supplies the fragment at click time.
        GameTypeFragment fragment = this.holder.fragment;
        fragment.loadPage(1);
    }
}
