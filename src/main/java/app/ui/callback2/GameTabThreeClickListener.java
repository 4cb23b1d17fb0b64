/*
 * Click handler for a view held by the game fragment's holder; each click asks that fragment to
 * reload its cloud games.
 */
package app.ui.callback2;

import android.view.View;

import com.zenlavel.yunjiwan.ui.fragment.GameFragment;

public final class GameTabThreeClickListener implements View.OnClickListener {
    public final GameFragment.Holder holder;

    public GameTabThreeClickListener(GameFragment.Holder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The holder is dereferenced on every click to reach the fragment.
        GameFragment fragment = this.holder.fragment;
        fragment.loadCloudGames();
    }
}
