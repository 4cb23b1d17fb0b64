/*
 * Click handler for a cloud-game row that passes the row's game entity to openGame on the
 * adapter's callback. The callback is read from the holder's adapter at click time and must be a
 * GameTypeItemListener, or the cast throws ClassCastException; when no callback is set, the click
 * does nothing.
 */
package app.ui.adapter;

import android.view.View;

import com.zenlavel.yunjiwan.entity.CloudGameListEntity;

import app.ui.callback2.GameTypeItemListener;

// 关联到 CloudGameHolder 的类
public final class CloudGameClickListener2 implements View.OnClickListener {
    public final CloudGameListAdapter.CloudGameHolder owner;
    public final CloudGameListEntity gameEntity;

    public CloudGameClickListener2(CloudGameListAdapter.CloudGameHolder owner, CloudGameListEntity gameEntity) {
        this.owner = owner;
        this.gameEntity = gameEntity;
    }

    @Override
    public final void onClick(View v) {
        CloudGameListAdapter.CloudGameListener fn = owner.adapter.callback;
        if (fn != null) {
            ((GameTypeItemListener) fn).openGame(gameEntity);
        }
    }
}
