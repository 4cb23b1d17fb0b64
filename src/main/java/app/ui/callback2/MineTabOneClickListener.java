/*
 * Click handler for a view held by the mine fragment's holder; each click makes that fragment
 * fetch the user info again.
 */
package app.ui.callback2;

import android.view.View;

import com.zenlavel.yunjiwan.ui.fragment.MineFragment;

public final class MineTabOneClickListener implements View.OnClickListener {
    public final MineFragment.Holder holder;

    public MineTabOneClickListener(MineFragment.Holder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The fragment is reached through the holder at click time.
        this.holder.fragment.getUserInfo();
    }
}
