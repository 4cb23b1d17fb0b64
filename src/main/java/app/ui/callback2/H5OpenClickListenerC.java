/*
 * Click handler that asks H5Fragment to fetch its game rank again for the fragment held by the
 * given rank callback, passing 1 and a new list.
 */
package app.ui.callback2;

import android.view.View;

import com.zenlavel.yunjiwan.ui.fragment.H5Fragment;

import java.util.ArrayList;

public final class H5OpenClickListenerC implements View.OnClickListener {
    public final H5GameRankCallback callback;

    public H5OpenClickListenerC(H5GameRankCallback h5GameRankCallback) {
        this.callback = h5GameRankCallback;
    }

    @Override
    public final void onClick(View view) {
        // Each click starts from a new empty list for the fragment held by the callback.
        H5Fragment.fetchGameRank(this.callback.fragment, 1, new ArrayList<>());
    }
}
