/*
 * Click handler that calls HomeFragment.loadData again for the fragment held by the given data
 * callback, passing 1 and a new list.
 */
package app.ui.callback2;

import android.view.View;

import com.zenlavel.yunjiwan.ui.fragment.HomeFragment;

import java.util.ArrayList;

public final class HomeGameClickListenerB implements View.OnClickListener {
    public final HomeDataCallback callback;

    public HomeGameClickListenerB(HomeDataCallback homeDataCallback) {
        this.callback = homeDataCallback;
    }

    @Override
    public final void onClick(View view) {
        // The fragment comes from the callback when the click happens, paired with a new empty
        // list.
        HomeFragment.loadData(this.callback.fragment, 1, new ArrayList<>());
    }
}
