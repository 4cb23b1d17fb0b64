/*
 * Holds the mine fragment as the game header adapter's listener and adds no methods of its own.
 */
package app.ui.callback2;

import com.zenlavel.yunjiwan.ui.fragment.MineFragment;

import app.ui.adapter.GameHeaderAdapter;

public final class MineEventListener implements GameHeaderAdapter.HeaderListener {
    public final MineFragment fragment;

    public MineEventListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }
}
