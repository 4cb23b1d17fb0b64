/*
 * Holds the home fragment as the home adapter's item callback and defines no methods of its own.
 */
package app.ui.callback2;

import com.zenlavel.yunjiwan.ui.fragment.HomeFragment;

import app.ui.adapter.HomeAdapter;

public final class HomeEmptyListener implements HomeAdapter.HomeItemCallback {
    public final HomeFragment fragment;

    public HomeEmptyListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
