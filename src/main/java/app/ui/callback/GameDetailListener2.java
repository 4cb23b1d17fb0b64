/*
 * Implements the gift adapter listener for the game detail screen, keeping only that activity and
 * overriding no methods.
 */
package app.ui.callback;

import app.ui.adapter.GiftAdapter2;
import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;

/**
 * 礼物回调
 */
public final class GameDetailListener2 implements GiftAdapter2.GiftListener {

    public final GameDetailActivity activity;

    public GameDetailListener2(GameDetailActivity activity) {
        this.activity = activity;
    }
}
