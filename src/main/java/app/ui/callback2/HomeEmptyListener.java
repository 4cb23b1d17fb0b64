package app.ui.callback2;

import com.zenlavel.yunjiwan.ui.fragment.HomeFragment;

import app.ui.adapter.HomeAdapter2;

/**
 * Holds the home fragment only and adds no methods of its own.
 */
public final class HomeEmptyListener implements HomeAdapter2.HomeItemCallback {
    public final HomeFragment fragment;

    public HomeEmptyListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
