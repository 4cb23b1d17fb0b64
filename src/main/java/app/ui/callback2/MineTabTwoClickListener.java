/*
 * Click handler for a view held by the mine fragment's tab holder; each click makes that fragment
 * fetch the user info again.
 */
package app.ui.callback2;

import android.view.View;

import com.zenlavel.yunjiwan.ui.fragment.MineFragment;

public final class MineTabTwoClickListener implements View.OnClickListener {
    public final MineFragment.TabHolder holder;

    public MineTabTwoClickListener(MineFragment.TabHolder tabHolder) {
        this.holder = tabHolder;
    }

    @Override
    public final void onClick(View view) {
        // The tab holder supplies the fragment when the click happens.
        this.holder.fragment.getUserInfo();
    }
}
