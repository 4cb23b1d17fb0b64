/*
 * Forwards a tap on a cloud-game row to the list adapter's callback, which opens the captured game
 * entity. A callback that is not a GameTypeItemListener throws ClassCastException.
 */
package app.ui.adapter;

import android.view.View;

import com.zenlavel.yunjiwan.entity.CloudGameListEntity;

import app.ui.callback2.GameTypeItemListener;

public final class CloudGameClickListener implements View.OnClickListener {
    public final CloudGameListAdapter.CloudGameHolder holder;
    public final CloudGameListEntity entity;

    public CloudGameClickListener(CloudGameListAdapter.CloudGameHolder cloudGameViewHolder, CloudGameListEntity cloudGameListEntity) {
        this.holder = cloudGameViewHolder;
        this.entity = cloudGameListEntity;
    }

    @Override
    public final void onClick(View view) {
        // With no callback set on the adapter, the tap is ignored.
        CloudGameListAdapter.CloudGameListener cloudGameCallback = this.holder.adapter.callback;
        if (cloudGameCallback != null) {
            ((GameTypeItemListener) cloudGameCallback).openGame(this.entity);
        }
    }
}
