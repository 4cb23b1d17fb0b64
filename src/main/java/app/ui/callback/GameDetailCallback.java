/*
 * Gives GameImageAdapter a GameDetailActivity-bound GameImageListener; the class declares no
 * methods of its own.
 */
package app.ui.callback;

import com.zenlavel.yunjiwan.ui.activity.GameDetailActivity;

import app.ui.adapter.GameImageAdapter;

public final class GameDetailCallback implements GameImageAdapter.GameImageListener {
    public final GameDetailActivity activity;

    public GameDetailCallback(GameDetailActivity activity) {
        this.activity = activity;
    }
}
