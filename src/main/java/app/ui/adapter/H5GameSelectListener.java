/*
 * Click listener on a home game row with the same body as H5GameClickListener: it hands the row's
 * H5GameEntity to recordGame on the home adapter's gameListener.
 */
package app.ui.adapter;

import android.view.View;

import com.zenlavel.yunjiwan.entity.H5GameEntity;

import app.ui.callback2.GameRecordCallback;

public final class H5GameSelectListener implements View.OnClickListener {
    public final HomeAdapter.GameListAdapter.GameViewHolder holder;
    public final H5GameEntity h5GameEntity;

    public H5GameSelectListener(HomeAdapter.GameListAdapter.GameViewHolder holder, H5GameEntity h5GameEntity) {
        this.holder = holder;
        this.h5GameEntity = h5GameEntity;
    }

    @Override
    public final void onClick(View view) {
        HomeAdapter.GameListAdapter.GameViewHolder holder = this.holder;
        H5GameEntity h5GameEntity = this.h5GameEntity;
        // Read at click time. Null ignores the click, and a non-null listener must be a
        // GameRecordCallback.
        HomeAdapter.HomeItem gameListener = holder.listAdapter.homeAdapter.gameListener;
        if (gameListener != null) {
            ((GameRecordCallback) gameListener).recordGame(h5GameEntity);
        }
    }
}
